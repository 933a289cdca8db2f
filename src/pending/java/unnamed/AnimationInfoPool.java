/*
 * Reusable record of flags plus pre- and post-change values; obtain takes one from a shared pool
 * built with 20 and creates a new one when acquire returns null.
 */
package unnamed;

public final class AnimationInfoPool {
        public static final ObjectPool pool = new ObjectPool(20);
        public int flags;
        public X86BranchConverter preChange;
        public X86BranchConverter postChange;

        public static AnimationInfoPool obtain() {
                AnimationInfoPool info = (AnimationInfoPool) pool.acquire();
                return info == null ? new AnimationInfoPool() : info;
        }
}
