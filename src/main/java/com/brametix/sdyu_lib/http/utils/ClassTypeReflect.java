/*
 * Reads the generic type arguments that a class passes to its direct superclass. For example, for
 * Foo extends Base<User>, getModelClazz(Foo.class) returns User.class.
 */
package com.brametix.sdyu_lib.http.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassTypeReflect {

    private static Type getGenericType(int index, Class<?> f) {
        Type genType = f.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return f.getGenericSuperclass();
        }
        // A non-class argument, such as List<User> or a type variable T, comes back as
        // Object.class. A superclass without type arguments returns the superclass itself.
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index >= params.length || index < 0) {
            throw new RuntimeException("Index outof bounds");
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return params[index];
    }

    public static Type getModelClazz(Class<?> clazz){
        return getGenericType(0,clazz);
    }

}
