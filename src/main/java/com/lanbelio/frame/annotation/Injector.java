package com.lanbelio.frame.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 按@InjectView的id为字段查找控件并赋值，包括应用内父类中声明的字段。
 */
public final class Injector {

    private static final Injector INSTANCE = new Injector();

    private Injector() {
    }

    public static Injector getInstance() {
        return INSTANCE;
    }

    /** 从Activity的布局中注入 */
    public void injectView(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** 从给定的根布局中注入（Fragment等） */
    public void injectView(Object target, View rootView) {
        inject(target, rootView);
    }

    private void inject(Object target, View root) {
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android."); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                InjectView injectView = field.getAnnotation(InjectView.class);
                if (injectView == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(injectView.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
