package com.i2.explore.util;

/** <b>Not a public API class - do not rely on this class.</b>*/
public interface UtilDefs {
    /** Key for the handler class name */
    public static final String HANDLER_CLASS_NAME = "HandlerClassName";
    /** Tag used when the notification detail is xml data.<br> */
    public static final String NOTIFICATION_DETAIL_XML = "DetailXML";
    /** Tag used when the handler arguments are xml values<br> */
    public static final String HANDLER_ARGS_XML = "HandlerArgsXML";
    /** Tag used when the notification detail is a String<br> */
    public static final String NOTIFICATION_MESSAGE = "Message";
    /** XML Tag - Root<br> */
    public static final String NOTIFICATION_INFO_XML_TAG = "NotificationInfo";
    /** XML Tag<br> */
    public static final String EMAIL_ADDRESS_XML_TAG = "EmailAddress";
    /** XML Tag<br> */
    public static final String EMAIL_SUBJECT_XML_TAG = "EmailSubject";

    /**
     * Like every constant here, this compile-time String is copied into the classes that use it,
     * so a changed value takes effect only after those classes are recompiled.
     */
    public static final String XJS_Q_CONNECTIONFACTORY = "xjsQconnectionfactory";
    
}
