// Stand-in for Icepick (icepick): saves and restores a target's @State fields through the Bundle
// by reflection instead of generated code.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isState(field)) {
                    continue;
                }
                Object value = read(field, target);
                String key = key(field);
                if (value instanceof Parcelable) {
                    state.putParcelable(key, (Parcelable) value);
                } else if (value == null || value instanceof Serializable) {
                    state.putSerializable(key, (Serializable) value);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = key(field);
                if (isState(field) && state.containsKey(key)) {
                    write(field, target, state.get(key));
                }
            }
        }
    }

    private static boolean isState(Field field) {
        return field.isAnnotationPresent(State.class) && !Modifier.isStatic(field.getModifiers());
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void write(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
