package com.i2.explore.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Chainable exception.
 * Enables multiple exceptions to be thrown along a stack, each node holding its own message.
 * <P>
 * How to Extend:
 * To use this exception with an extended class:
 *  1. set the protected _next member variable to the next node of the chain.
 *  2. Override the Throwable methods of printStackTrace, printFullStackTrace(),
 *     getMessage(), getLocalizedMessage(), and the member functions of ExceptionNode interface.
 *  3. For all of those methods, handle the derived class' own data first, and then call the
 *     corresponding method of this class so the wrapped nodes are processed too.
 */
public class AspectException extends Exception
                              implements ExceptionNode
{
    /**
     * Constructor without a message; records the stack trace string.
     */
    public AspectException()
    {
        setStackTrace();    
    }

    /**
     * When called with only a message, set the string and get the Java stack trace.
     * This default behaviour makes it easier to use this exception, since the normal use case is
     * passing a message without a Java exception.
     */
    public AspectException(String message)
    {
        super(message);
        _message            = message;
        setStackTrace();
    }

    /**
     * Constructor ensuring that if a null AspectException ref is sent here, then
     *   a non-null message is passed to the next constructor.
     */
    public AspectException(AspectException exNode)
    {
        // A null exNode gets a placeholder message; init(null) then leaves _next null, so this
        // node ends the chain.
        this(exNode, (exNode == null) ? "(null AspectException)" : exNode.getMessage());
    }

    /**
     * Allow establishing an exception chain, with exNode as the next node.
     * @see this.findEarliestDefinedClass
     */
    public AspectException(AspectException exNode, String message)
    {
        super(message);
        _message = message;

        // Must run before setStackTrace, in the order every constructor uses.
        init(exNode);
    
        setStackTrace();
    }

    /*
     * Wraps any Throwable. AspectExceptions are chained directly; other throwables are wrapped
     * in a ThrowableProxy, and this node is marked as the localized source.
     */
    public AspectException(Throwable ex, String title)
    {
        super(title);
        _message = title;
        if (ex instanceof AspectException)
        {
            init((AspectException)ex);
        }
        else
        {
            // A throwable that is not an AspectException is held through a ThrowableProxy. Marking
            // this node makes findLatestFixedError stop here instead of descending into the proxy.
            _next = new ThrowableProxy(ex); 
            markAsLocalizedSource();
        }
        setStackTrace();
    }
    
    /*
     * Returns the developer message of this node.
     */
    public String getMessage()
    {
        // Returns _devMessage once setLocalizedErrorWithFormat has set it, otherwise the
        // constructor message, so it can differ from the message passed to Throwable.
        return getNodeDevMessage();
    }  

    /*
     * Class name followed by the message, if any.
     */
    public String toString()
    {
        String s = getClass().getName();
        String m = getMessage();
        return (m != null) ? (s + ": " + m) : s;
    }  
    
    
    /**
     * Prints this node, then recurses into _next with level increased by one, so node 0 is the
     * outermost exception.
     */
    public void dump(PrintWriter pw, int level, boolean doGetExName, boolean doGetMsg, boolean doGetLCMsg,
                     boolean doGetStack, boolean doGetMember)
    {
        pw.println("Node: " + level);
        if (doGetExName)
        {
            pw.println(getClass().getName());
        }

        if (doGetMsg)
        {
            pw.println("getMessage:" + getMessage());
        }

        if (doGetLCMsg)
        {
            pw.println("getLocalizedMessage:" + getLocalizedMessage(Locale.getDefault()));
        }

        if (doGetStack)
        {
            pw.println("_thisStackString:" + _thisStackTraceString);
        }

        if (doGetMember)
        {
            pw.println("Member data...");
            pw.println("_devMessage:" + _devMessage);
            pw.println("_isLocalizedSource:" + _isLocalizedSource);
            pw.println("_origErrInfo:" + _origErrInfo);
            pw.println("_origErrInfoProxy:" + _origErrInfoProxy);
            if (_argsForLocz != null)
            {
                pw.println("_argsForLocz:");
                for (int i=0; i<_argsForLocz.length; ++i)
                {
                    Object obj = _argsForLocz[i];
                    pw.println("\t" + i + ":" + obj.toString());
                }
            }
            else
            {
                pw.println("_argsForLocz:null");
            }
        }

        if (_next != null)
        {
            ++level;
            _next.dump(pw, level, doGetExName, doGetMsg, doGetLCMsg, doGetStack, doGetMember);
        }
    }

    public void printStackTrace(PrintWriter pw)
    {
        // Overridden so the whole chain prints, not only this node's Throwable trace.
        printFullStackTrace(pw);
    }

    public void printStackTrace(PrintStream ps)
    {
        // The no-argument variant delegates here; the stream is flushed but not closed.
        PrintWriter pw = new PrintWriter(ps);
        printFullStackTrace(pw);
        pw.flush();
    }
    
    /**
     * Called from every constructor, so the trace text reflects where the exception was created.
     */
    protected void setStackTrace()
    {
        setThisStackTraceString();
    }
    
    protected void setThisStackTraceString()
    {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Auto flush makes each println reach bout before toString reads it. The bytes are decoded
        // with the platform default charset.
        PrintWriter pw = new PrintWriter(bout, true);   // last parm is auto flush
        super.printStackTrace(pw);
        _thisStackTraceString = bout.toString();
        // Close is no-op on a ByteArrayOutputStream
    }

    public String getStackTraceString()
    {
        return _thisStackTraceString;
    }
    
    /**
     * Should be overridden by any derived classes.
     * Returns true when this current class is a specific derived exception class.
     * @return 
     */
    protected boolean isCallerExClass()
    {
        return false;
    }

    /**
     * Use the saved stack strings in _stackTrace if available.
     * If no stack strings are set, then print out the Throwable stack trace of this node.
     * Then continue with the original ErrorInfo proxy if set, otherwise with the next node.
     */
    public void printFullStackTrace(PrintWriter pw)
    {
        // Nodes given lines through setStackTrace(String[]) print a header plus those lines
        // instead of the Throwable trace.
        if (_stackTrace == null)
        {
            // Retrieve stack from the Throwable class base this class is derived from
            super.printStackTrace(pw);
        }
        else
        {
            pw.println(getClass().getName() + ": " + getMessage());
            int cnt = _stackTrace.length;
            for (int i=0; i<cnt; ++i)
            {
                pw.println(_stackTrace[i]);
            }
        }

        // When an original ErrorInfo proxy is held, printing continues with the proxy and the rest
        // of _next is not printed.
        if (_origErrInfoProxy != null)
        {
            _origErrInfoProxy.printFullStackTrace(pw);
        }
        else if (_next != null)
        {
            _next.printFullStackTrace(pw);
        }
    }

    /**
     * Find the latest exception that has an error defined for the specified locale.
     * If a null locale is passed, then this will return the latest node with a marker for us originating this message.
     * If we found a marker, return that exception.
     */
    public ExceptionNode findLatestFixedError(Locale locale)
    {
        // Stops at the first node marked as localized source, or at the leaf. If that node lacks
        // an error for the locale, it returns null without searching further down.
        if (_isLocalizedSource || _next == null)
        {
	        if (locale == null || LocalizedMessage.hasErrorDefined(this, locale))
	        {
	            return this;
	        }
	        else
	        {
	            return null;
	        }
        }

        if (_next == null)
        {
            return null;
        }
        return _next.findLatestFixedError(locale);
    }

    /**
     * Start by going to the *end* of the exception chain.
     * Since this is a recursive function, the leaf node is processed first.
     * Must call next regardless of the matching locale.
     * If the next call returns some non-null value, then we have a
     * node of the desired locale.
     */
    public ExceptionNode findEarliestDefinedClass(Locale locale)
    {
        // Searches the deepest node first, so the earliest matching node in the chain wins over
        // this one.
        if (_next != null)
        {
            ExceptionNode en = _next.findEarliestDefinedClass(locale);
            if (en != null)
            {
                return en;
            }
        }
        if (locale == null || LocalizedMessage.hasErrorDefined(this, locale))
        {
            return this;
        }
        return null;
    }

    /**
     * Follows the chain as long as the next node is an AspectException.
     */
    public AspectException findEarliestAspectException()
    {
        // Stops at the first node that is not an AspectException, such as a proxy, and returns the
        // last AspectException before it.
        if ((_next != null) && (_next instanceof AspectException))
        {
            return ((AspectException) _next).findEarliestAspectException();
        }
        else
        {
            return this;
        }
    }

    /**
     * Find the original ErrorInfo whose locale matches the given one.
     * This node is checked first, then the rest of the chain.
     */
    public ExceptionNode findOrigErrInfo(Locale locale)
    {
        if (_origErrInfo != null)
        {
            // Locale must not be null when an ErrorInfo is held. The proxy is returned so callers
            // get an ExceptionNode.
            if (locale.equals(_origErrInfo.getLocalizedErrorLocale()))
            {
                return _origErrInfoProxy;
            }
        }
        if (_next != null)
        {
            return _next.findOrigErrInfo(locale);
        }
        else
        {
            return null;
        }
    }

    public String getUserMsg(Locale locale)
    {
        return generateLocalizedError(locale);
    }

    public String getDevMsg()
    {
        return getNodeDevMessage();
    }

    public boolean isCallerExceptionType()
    {
        // Only the leaf node's class decides the answer.
        if (_next == null)
        {
            // no more wrapped exception nodes
            return isCallerExClass();
        }
        else
        {
            return _next.isCallerExceptionType();
        }
    }

    /**
     * Only for use on a proxy error node.
     */
    public void setStackTrace(String[] stackTrace)
    {
        _stackTrace = stackTrace;
    }

    /**
     * Holds on to the original ErrorInfo, together with a proxy node for it,
     * before the exception is rethrown.
     */
    public void prepareForRethrow(ErrorInfo origErrInfo)
    {
        _origErrInfo = origErrInfo;
        // The proxy takes priority over _next in printFullStackTrace and is what findOrigErrInfo
        // returns.
        _origErrInfoProxy = new ErrorInfoProxy(origErrInfo);
    }

    public String getDeveloperMessage()
    {
        // Searches without a locale, so the source node may differ from the one
        // getLocalizedMessage(Locale) uses.
        ExceptionNode en = getDevMessageSource();
        if (en == null)    
            return "Unknown error";
        return en.getDevMsg();
    }

    public String getLocalizedMessage(Locale locale)
    {
        ExceptionNode en = null;
        if (locale == null)
        {
            // Throwable.getLocalizedMessage() returns getMessage() by default, so a null locale
            // yields this node's developer message.
            return getLocalizedMessage();
        }
        else
        {
            en = getMessageSource(locale);
        }
        String msg = null;
        if (en != null)
        {
            msg = en.getUserMsg(locale);
        }
        // Never returns null; a missing user message becomes "Unknown error".
        if (msg == null)
        {
            msg = "Unknown error";
        }
        return msg;
    }

    /**
     * Register the passed in arguments as the formatting arguments for later substitution
     * in the localized error.
     */
    public void setLocalizedErrorWithFormat(Object[] args)
    {
        _argsForLocz = args;
    }

    /*
     * Use MessageFormat to format the message, and assign the result to _devMessage.
     */
    public void setLocalizedErrorWithFormat (String msg, Object[] args)
    {
        // Replaces what getMessage returns. The message Throwable was constructed with is
        // unchanged.
        _devMessage = LocalizedMessage.MessageFormat.format(msg, args);
        setLocalizedErrorWithFormat(args);   // call so we only have one place with the same statements
    }

    /**
     * Marks the current object as the source of the localized message for the chain.
     */
    public void markAsLocalizedSource()
    {
        _isLocalizedSource = true;
    }

    /*
     * Sets the next node of the chain.
     */
    public void init(AspectException exNode)
    {
        // Replaces any existing next node; null ends the chain here.
        _next = exNode;
    }

    /**
     * If _devMessage was never set, then return the message given to the constructor.
     */
    private String getNodeDevMessage()
    {
        if (_devMessage == null )
            return _message;
        else
            return _devMessage;
    }

    /**
     * Find the node which supplies the message for the given locale.
     * If none is found, then return *this* so we make sure to provide a message even in a different locale
     */
    private ExceptionNode getMessageSource(Locale locale)
    {
        // Search order: latest fixed node for the locale, then the original ErrorInfo for it, then
        // both searches without a locale, then this. The method therefore never returns null.
        ExceptionNode messageSrc = findLatestFixedError(locale);
        if (messageSrc != null)
            return messageSrc;

        messageSrc = findOrigErrInfo(locale);
        if (messageSrc != null)
            return messageSrc;

        // if localization of a language cannot be found,
        // then search again without a locale.
    
        messageSrc = findLatestFixedError(null);
        if (messageSrc != null)
            return messageSrc;

        messageSrc = findEarliestDefinedClass(null);
        if (messageSrc != null)
            return messageSrc;

        return this;
    }

    /**
     * @see this.getMessageSource(locale)
     */
    private ExceptionNode getDevMessageSource()
    {
        return getMessageSource(null);
    }

    private String generateLocalizedError(Locale locale)
    {
        // Only this node's formatting arguments are used, not those of other nodes in the chain.
        return LocalizedMessage.getLocalizedError(this, _argsForLocz, locale);
    }

    private Object[]   _argsForLocz = null;  // localized formatting args
    private String     _devMessage = null;          // developer generated error text
    private String     _message = null;   // message passed to the constructor

    /**
     * Protected so subclasses can chain. It may hold a ThrowableProxy, not only an
     * AspectException.
     */
    protected ExceptionNode _next = null; 

    /**
     * The original ErrorInfo set before rethrowing.
     */
    private ErrorInfo _origErrInfo = null;
    
    private ErrorInfoProxy _origErrInfoProxy = null;
    
    /**
     * Marks this node as the source of the localized message.
     */
    private boolean _isLocalizedSource = false;  

    /**
     * Stack trace lines set from outside, printed instead of the Throwable stack trace.
     */
    private String[] _stackTrace = null;
    
    /**
     * Captured at construction; setStackTrace(String[]) does not change it.
     */
    private String _thisStackTraceString = null;
}
