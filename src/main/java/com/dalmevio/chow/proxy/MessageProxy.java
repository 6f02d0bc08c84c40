package com.dalmevio.chow.proxy;

import static net.bytebuddy.matcher.ElementMatchers.isAnnotatedWith;
import static net.bytebuddy.matcher.ElementMatchers.isFinal;
import static net.bytebuddy.matcher.ElementMatchers.isProtected;
import static net.bytebuddy.matcher.ElementMatchers.isPublic;
import static net.bytebuddy.matcher.ElementMatchers.isStatic;
import static net.bytebuddy.matcher.ElementMatchers.not;
import static net.bytebuddy.matcher.ElementMatchers.returns;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.dalmevio.chow.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.dynamic.scaffold.subclass.ConstructorStrategy;
import net.bytebuddy.implementation.FieldAccessor;
import net.bytebuddy.implementation.MethodCall;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.FieldValue;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.SuperCall;

/**
 * Links a screen (or any object) with its control.
 * <ul>
 * <li>The target is an Activity, a support Fragment or a plain object; one ModelMap is shared by
 * the control and the target.</li>
 * <li>{@link #sendMessage(String)} posts to the main looper and there calls the target's public
 * no-arg method of that name (inherited ones included), in send order. Names without such a method
 * are ignored, as are messages reaching a destroyed activity or a detached fragment.</li>
 * <li>{@link #createControl(Class)} builds the control as a run-time subclass (ByteBuddy) of the
 * control class through its (MessageProxy) constructor. Each public or protected void
 * {@link AsyncMethod} method, self-calls included, is handed to a shared worker pool and the call
 * returns at once. Nested calls from a worker are queued
 * the same way, so no caller ever waits on another call. Other methods (and package-private
 * ones) run inline. atom: a call while the same method of this proxy runs is dropped. withDialog: a
 * modal dialog on the target's activity, shown before the run and dismissed after it (finally),
 * both on the UI thread.</li>
 * <li>The generated classes are loaded by a child loader of the control class's loader
 * (ClassLoadingStrategy.Default.WRAPPER), which also works inside Robolectric's sandbox.</li>
 * </ul>
 */
public class MessageProxy {

    private static final String TAG = "MessageProxy";
    private static final String PROXY_FIELD = "chow$messageProxy";

    /** Worker pool: two threads kept, more created while all are busy (workers may block). */
    private static final ExecutorService WORKERS = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "chow-async-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });

    /** Generated control subclasses, one per control class (and class loader). */
    private static final Map<Class<?>, Class<?>> PROXY_TYPES = new ConcurrentHashMap<Class<?>, Class<?>>();

    private final Object target;
    private final Handler handler;
    private final ModelMap model;
    /** atom methods now running or queued. */
    private final Set<Method> runningAtoms = new HashSet<Method>();
    /** Progress dialog shared by the withDialog calls of this proxy; touched on the UI thread only. */
    private Dialog progressDialog;
    private int dialogCount;

    public MessageProxy(Object target, Handler handler, ModelMap model) {
        this.target = target;
        this.handler = handler;
        this.model = model;
    }

    /** Bound to the main looper with a new ModelMap. */
    public MessageProxy(Object target) {
        this(target, new Handler(Looper.getMainLooper()), new ModelMap());
    }

    public ModelMap getModel() {
        return model;
    }

    /** The activity of the target: itself, the fragment's activity, or null for a plain object. */
    public Activity getActivity() {
        if (target instanceof Activity) {
            return (Activity) target;
        }
        if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getActivity();
        }
        return null;
    }

    /** Calls the target's public no-arg method {@code methodName} on the UI thread, in send order. */
    public void sendMessage(final String methodName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(methodName);
            }
        });
    }

    public void postRunnable(Runnable r) {
        handler.post(r);
    }

    /** Runs {@code r} on the UI thread after {@code delayMillis}. */
    public void postRunnableDelay(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    /** Runs {@code r} now when on the UI thread, else posts it. */
    public void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == handler.getLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private boolean targetAlive() {
        if (target instanceof Activity) {
            return !((Activity) target).isDestroyed();
        }
        if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).isAdded();
        }
        return true;
    }

    private void deliver(String methodName) {
        if (methodName == null || !targetAlive()) {
            return;
        }
        Method m;
        try {
            m = target.getClass().getMethod(methodName);
        } catch (NoSuchMethodException e) {
            return; // no receiver: ignored
        }
        try {
            m.setAccessible(true);
            m.invoke(target);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + methodName, e);
        }
    }

    // ---- controls ----

    /**
     * The control class a screen asks for: the first type argument of its nearest parameterized
     * superclass, when that is a class; null otherwise (raw use, no control).
     */
    public static Class<?> findControlType(Class<?> owner) {
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                if (args.length > 0 && args[0] instanceof Class) {
                    return (Class<?>) args[0];
                }
                return null;
            }
        }
        return null;
    }

    /** Builds the control proxy: a run-time subclass of {@code type} made through (MessageProxy). */
    @SuppressWarnings("unchecked")
    public <T> T createControl(Class<T> type) {
        try {
            Constructor<?> ctor = proxyType(type).getConstructor(MessageProxy.class);
            return (T) ctor.newInstance(this);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("cannot create " + type.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static Class<?> proxyType(Class<?> type) throws NoSuchMethodException {
        Class<?> sub = PROXY_TYPES.get(type);
        if (sub == null) {
            synchronized (PROXY_TYPES) {
                sub = PROXY_TYPES.get(type);
                if (sub == null) {
                    sub = new ByteBuddy()
                            .subclass(type, ConstructorStrategy.Default.NO_CONSTRUCTORS)
                            .defineField(PROXY_FIELD, MessageProxy.class, Visibility.PRIVATE)
                            // (MessageProxy): super(proxy), then keep the proxy for the interceptor
                            .defineConstructor(Visibility.PUBLIC)
                            .withParameters(MessageProxy.class)
                            .intercept(MethodCall.invoke(type.getDeclaredConstructor(MessageProxy.class))
                                    .withArgument(0)
                                    .andThen(FieldAccessor.ofField(PROXY_FIELD).setsArgumentAt(0)))
                            .method(isAnnotatedWith(AsyncMethod.class)
                                    .and(isPublic().or(isProtected())).and(returns(void.class))
                                    .and(not(isStatic())).and(not(isFinal())))
                            .intercept(MethodDelegation.to(AsyncInterceptor.class))
                            .make()
                            // a child loader of the control's loader (also Robolectric's sandbox loader)
                            .load(type.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER)
                            .getLoaded();
                    PROXY_TYPES.put(type, sub);
                }
            }
        }
        return sub;
    }

    /** Called by the generated control subclasses for every @AsyncMethod method. */
    public static class AsyncInterceptor {
        @RuntimeType
        public static Object intercept(@FieldValue(PROXY_FIELD) MessageProxy proxy,
                @Origin Method method, @SuperCall Callable<?> body) throws Exception {
            if (proxy == null) {
                // still inside the control's constructor
                return body.call();
            }
            proxy.runAsync(method, body);
            return null;
        }
    }

    private void runAsync(final Method method, final Callable<?> body) {
        AsyncMethod async = method.getAnnotation(AsyncMethod.class);
        final boolean atom = async.methodType() == AsyncMethod.ArgType.atom;
        final boolean withDialog = async.withDialog();
        if (atom) {
            synchronized (runningAtoms) {
                if (!runningAtoms.add(method)) {
                    return; // one run at a time: this call is dropped
                }
            }
        }
        if (withDialog) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    body.call();
                } catch (Throwable t) {
                    Log.e(TAG, "async " + method.getName() + " failed", t);
                    t.printStackTrace();
                } finally {
                    finish(method, atom, withDialog);
                }
            }
        };
        try {
            WORKERS.execute(task);
        } catch (RuntimeException e) {
            finish(method, atom, withDialog);
            throw e;
        }
    }

    private void finish(Method method, boolean atom, boolean withDialog) {
        if (atom) {
            synchronized (runningAtoms) {
                runningAtoms.remove(method);
            }
        }
        if (withDialog) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            });
        }
    }

    private void showDialog() {
        dialogCount++;
        if (dialogCount > 1) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // a plain modal dialog with a text: ProgressBar drawables fail to inflate under Robolectric
            TextView text = new TextView(activity);
            text.setText(R.string.framework_loading);
            text.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    activity.getResources().getDisplayMetrics());
            text.setPadding(pad, pad, pad, pad);
            progressDialog = new Dialog(activity);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(text);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (RuntimeException e) {
            Log.w(TAG, "progress dialog not shown", e);
            progressDialog = null;
        }
    }

    private void dismissDialog() {
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                Log.w(TAG, "progress dialog not dismissed", e);
            }
            progressDialog = null;
        }
    }
}
