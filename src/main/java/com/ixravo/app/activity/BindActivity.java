/*
 * Screens in this package derive from this base, so its onCreate must run before a subclass
 * touches the binding, and fields that read the binding at construction have to be lazy.
 */
package com.ixravo.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the layout of the binding type T (its static inflate(LayoutInflater)) in onCreate, sets
 * it as content and builds _viewBinding from it through getViewBinding(View) before the subclass's
 * onCreate goes on. Kotlin subclasses read it as viewBinding, getViewBinding() or _viewBinding.
 */
public abstract class BindActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Null until onCreate has inflated the layout.
     */
    protected T _viewBinding;

    public T getViewBinding() {
        return _viewBinding;
    }

    public abstract T getViewBinding(View contentView);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> type = getClass();
        // Walks up from the runtime class until its superclass is BindActivity<X> itself, so a
        // subclass of a subclass still finds the binding type X.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) type.getGenericSuperclass()).getRawType() != BindActivity.class) {
            type = type.getSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // inflate is static, hence the null receiver. That binding is used only for its root,
            // and getViewBinding(View) builds the kept binding from the same root.
            View root = ((ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater())).getRoot();
            setContentView(root);
            _viewBinding = getViewBinding(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
