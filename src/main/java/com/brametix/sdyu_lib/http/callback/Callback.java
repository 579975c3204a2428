/*
 * Defines callback base classes for HTTP requests: CommonCallback takes success and error hooks,
 * and its subclasses add download and upload progress hooks.
 */
package com.brametix.sdyu_lib.http.callback;

import com.brametix.sdyu_lib.http.utils.ClassTypeReflect;

import java.lang.reflect.Type;

public interface Callback  {
    /**
     * 请求结果回调，type 为泛型 T 的实际类型
     */
    public static abstract class CommonCallback<T> {

        public Type type;

        public CommonCallback() {
            // getClass() gives the runtime subclass, usually an anonymous one, so the type it
            // holds comes from that subclass's declaration.
            type = ClassTypeReflect.getModelClazz(getClass());
        }

        public abstract void onSuccess(T response);

        public abstract void onError(Throwable throwable, String errCode, String errMsg);
    }

    abstract class ProgressDownCallback<T> extends CommonCallback<T>{
        public abstract void onDownLoading(long current, long sum, boolean isDone);
    }
    abstract class ProgressUpCallback<T> extends CommonCallback<T>{
        public abstract void onUpLoading(long current, long sum, boolean isDone);
    }

    /**
     * Inherits onDownLoading and adds onUpLoading, so one callback can follow both directions.
     */
    abstract  class ProgressCallback<T> extends ProgressDownCallback<T>{
        public abstract void onUpLoading(long current, long sum, boolean isDone);
    }
}
