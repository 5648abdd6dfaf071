/*
 * Two helpers: bounding an int to a range, and mapping a Kotlin class to its Java object type,
 * with primitive classes boxed into their wrapper classes.
 */
package app.helper;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public class ClassUtils {
    public static int clamp(int value, int min, int max) {
        // Assumes min <= max; for example, clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final <T> Class<T> getJavaObjectType(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // The cast requires a class-based KClass implementation; any other implementation throws
        // ClassCastException.
        Class type = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        String name = type.getName();
        // Primitive names map to their wrappers, so int.class becomes Integer.class; reference
        // types have already returned unchanged above.
        switch (name) {
            case "boolean":
                type = Boolean.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "double":
                type = Double.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "short":
                type = Short.class;
                break;
            case "void":
                type = Void.class;
                break;
        }
        return type;
    }
}
