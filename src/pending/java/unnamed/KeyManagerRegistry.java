/*
 * Class loading builds five factory maps, each keyed by primitive class and checked for
 * duplicates. It then fills the three FE0 fields and calls registerAll, which registers key
 * managers through DE0.f and DE0.h. If registration fails with a GeneralSecurityException, it
 * becomes an ExceptionInInitializerError, so the class cannot be used.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistry {
  public static final FE0 firstConfig;
  
  public static final FE0 secondConfig;
  
  public static final FE0 thirdConfig;
  
  static {
    // Each key manager's factories are keyed by primitive; a primitive may appear only once.
    k4[] factories = {new k4(rB0.class, 10)};
    HashMap factoryMap = new HashMap<>();
    for (k4 factory : factories) {
      boolean containsKey = factoryMap.containsKey(factory.a);
      Class primitive = factory.a;
      if (containsKey) {
        throw new IllegalArgumentException(xE.e(primitive,
            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
      factoryMap.put(primitive, factory);
    }
    if (factories.length > 0) {
      Class firstPrimitive = factories[0].a;
    }
    Collections.unmodifiableMap(factoryMap);
    // The same pattern repeats for qB0.class, then rB0.class, qB0.class and rB0.class again. Each
    // uses its own map, so a primitive shared across them is not a duplicate.
    k4[] factories1 = {new k4(qB0.class, 9)};
    HashMap factoryMap1 = new HashMap<>();
    for (k4 factory : factories1) {
      boolean containsKey = factoryMap1.containsKey(factory.a);
      Class primitive = factory.a;
      if (containsKey) {
        throw new IllegalArgumentException(xE.e(primitive,
            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
      factoryMap1.put(primitive, factory);
    }
    if (factories1.length > 0) {
      Class firstPrimitive = factories1[0].a;
    }
    Collections.unmodifiableMap(factoryMap1);
    k4[] factories2 = {new k4(rB0.class, 14)};
    HashMap factoryMap2 = new HashMap<>();
    for (k4 factory : factories2) {
      boolean containsKey = factoryMap2.containsKey(factory.a);
      Class primitive = factory.a;
      if (containsKey) {
        throw new IllegalArgumentException(xE.e(primitive,
            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
      factoryMap2.put(primitive, factory);
    }
    if (factories2.length > 0) {
      Class firstPrimitive = factories2[0].a;
    }
    Collections.unmodifiableMap(factoryMap2);
    k4[] factories3 = {new k4(qB0.class, 13)};
    HashMap factoryMap3 = new HashMap<>();
    for (k4 factory : factories3) {
      boolean containsKey = factoryMap3.containsKey(factory.a);
      Class primitive = factory.a;
      if (containsKey) {
        throw new IllegalArgumentException(xE.e(primitive,
            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
      factoryMap3.put(primitive, factory);
    }
    if (factories3.length > 0) {
      Class firstPrimitive = factories3[0].a;
    }
    Collections.unmodifiableMap(factoryMap3);
    new YH0();
    k4[] factories4 = {new k4(rB0.class, 21)};
    HashMap factoryMap4 = new HashMap<>();
    for (k4 factory : factories4) {
      boolean containsKey = factoryMap4.containsKey(factory.a);
      Class primitive = factory.a;
      if (containsKey) {
        throw new IllegalArgumentException(xE.e(primitive,
            new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
      factoryMap4.put(primitive, factory);
    }
    if (factories4.length > 0) {
      Class firstPrimitive = factories4[0].a;
    }
    Collections.unmodifiableMap(factoryMap4);
    // Each field gets the result of its own FE0.n() call, and all three are set before registerAll
    // runs.
    firstConfig = FE0.n();
    secondConfig = FE0.n();
    thirdConfig = FE0.n();
    try {
      registerAll();
    } catch (GeneralSecurityException generalSecurityException) {
      // The error wraps the cause, so the original security exception stays available.
      throw new ExceptionInInitializerError(generalSecurityException);
    } 
  }
  
  public static void registerAll() throws GeneralSecurityException {
    // Each DE0.f call registers a key manager together with an m4 built from a different number. A
    // GeneralSecurityException from any call stops the calls after it.
    DE0.f(new MD(0), new m4(9));
    DE0.f(new MD(2), new m4(11));
    DE0.f(new YH0(), new m4(16));
    Object instance = fI0.e;
    k4[] keyFactories = {new k4(qB0.class, 22)};
    // This manager is built for cI0.class with one qB0 factory. It is paired with an m4 for
    // eI0.class that holds one rB0 factory.
    fI0 keyManager = new fI0(cI0.class, keyFactories);
    k4[] pairedFactories = {new k4(rB0.class, 23)};
    DE0.f(keyManager, new m4(eI0.class, pairedFactories, 17));
    // The two DE0.h registrations run last, after all DE0.f calls have succeeded.
    DE0.h(new bU(2));
    DE0.h(new sB0());
  }
}
