package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Test helper: Robolectric keeps statics across test classes, so a test puts a singleton back as its constructor leaves it. */
final class FreshState {

    /** Copies every instance field of a newly constructed object of the singleton's class into the singleton. */
    static <T> T reset(T singleton) throws Exception {
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Class<?> type = singleton.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.getName().startsWith("__robo")) {
                    continue;
                }
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
        return singleton;
    }

    private FreshState() {
    }
}
