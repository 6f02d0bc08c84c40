package com.dalmevio.chow.common;

import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.ui.control.BaseControl;

/**
 * Base of non-UI objects that use a control (e.g. EallMobclickAgent). The control is built by
 * {@link #initParamManually()}, with this object as the message target.
 */
public abstract class BaseAsynObject<T extends BaseControl> {

    protected T control;

    public BaseAsynObject() {
    }

    /** Builds the MessageProxy (target = this) and the control of type T. */
    @SuppressWarnings("unchecked")
    protected void initParamManually() {
        MessageProxy proxy = new MessageProxy(this);
        Class<?> type = MessageProxy.findControlType(getClass());
        if (type != null) {
            control = (T) proxy.createControl(type);
        }
    }
}
