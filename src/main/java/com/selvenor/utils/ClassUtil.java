/*
 * Finds by reflection the ViewModel class given as a type argument of an object's generic
 * superclass. getViewModel returns null for the AndroidViewModel or NoViewModel base types.
 */
package com.selvenor.utils;

import androidx.lifecycle.AndroidViewModel;

import com.selvenor.base.NoViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {
    private static <T> Class<T> getGenericClass(Class<?> clazz, Class<?> genericClass) {
        Type type = clazz.getGenericSuperclass();
        // Only the immediate superclass is checked, so a type argument declared higher in the
        // hierarchy is not found and null comes back.
        if (type != null && type instanceof ParameterizedType) {
            for (Type t : ((ParameterizedType) type).getActualTypeArguments()) {
                Class<?> c = (Class<?>) t;
                if (genericClass.isAssignableFrom(c)) {
                    return (Class<T>) c;
                }
            }
        }
        return null;
    }


    public static <T> Class<T> getViewModel(Object object) {
        Class<T> viewModel = getGenericClass(object.getClass(), AndroidViewModel.class);
        if (viewModel == AndroidViewModel.class || viewModel == NoViewModel.class) {
            //反射没有继承ViewModel的类
            return null;
        }
        return viewModel;
    }


}
