/*
 * RandomSource that takes every value from the calling thread's ThreadLocalRandom and keeps no
 * generator of its own.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {

    @Override
    public final int nextInt2(int bound) {
        return ThreadLocalRandom.current().nextInt(0, bound);
    }

    @Override
    public final long nextLong2(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        AbstractSync.checkExpressionNotNull(random, "current(...)");
        return random;
    }
}
