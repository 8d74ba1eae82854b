package com.sdk.poibase;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 方法动态代理
 */
public class MethodInvocationHandler implements InvocationHandler {
    /**
     * The target that receives every proxied call.
     */
    private Object mObject;

    public MethodInvocationHandler(Object o) {
        mObject = o;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Forwards the call unchanged. The target's return value is dropped and null is always
        // returned. An exception thrown by the target reaches the caller unwrapped.
        try {
            method.invoke(mObject, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return null;
    }


    /**
     * Walks the arguments of a call. A null or empty argument array returns at once, and null
     * entries are skipped.
     */
    private void inspectArgs(Method method, Object[] args) {
        if (method != null) {
            method.getName();
        }
        int length = args == null ? 0 : args.length;
        if (length <= 0) {
            return;
        }
        Gson gson = new Gson();
        for (int i = 0; i < length; i++) {
            Object obj = args[i];
            if (obj == null) continue;
            boolean isCallback = obj instanceof com.didichuxing.foundation.rpc.callback.RpcCallback;
        }
    }
}
