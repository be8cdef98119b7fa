/*
 * Collects the parts of an email and sends it with JavaMail over SMTP. The setters and add methods
 * only store the sender, the TO, CC and BCC lists, the subject, the body, the host and attachment
 * file names in fields. Nothing is checked until sendMessage, which requires a sender, at least
 * one recipient in any list, a body and a host. It then builds a multipart message with the text
 * first and one part per file, and sends it. Every failure surfaces as an AspectException, and
 * sending does not clear the stored state.
 */
package com.i2.explore.util;

import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A class used to send email, with attachments if desired.
 */

public class EMailMessage
{
    /**
     * Empty the recipient lists.
     */
    public EMailMessage()
    {
        // The recipient lists start as null and are created on first add. The subject is set to ""
        // here, overriding the field's null, so a message whose subject was never set is sent with
        // an empty one.
        _recipientList = null;
        _sender = null;
        _messageText = null;
        _mailHost = null;
        _subject = "";
    }

    /**
     * Sets the email sender as specified. Note that the address portion is
     * important but the name is up to you.
     * 
     * @param address
     *            email address in complete form (user@host)
     * @param name
     *            email address name of message sender
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void setSender(String address, String name)
    throws AspectException
    {
        try
        {
            // The InternetAddress constructor with a personal name throws
            // UnsupportedEncodingException only when the name cannot be encoded. That exception is
            // flattened to its message, without the cause.
            _sender = new InternetAddress( address, name );
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new AspectException( uee.getMessage() );
        }
    }

    /**
     * Sets the email sender as specified, with empty name.
     * 
     * @param address
     *            email address in complete form (user@host)
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void setSender(String address)
    throws AspectException
    {
        // Delegates with an empty personal name, so the sender appears with its bare address.
        setSender( address, "" );
    }

    /**
     * Adds the given address to the list of message recipients. Not
     * checked.
     * 
     * @param address
     *            recipient
     * @param name
     *            recipient's name
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void addRecipient(String address, String name)
    throws AspectException
    {
        if (_recipientList == null)
        {
            // Created lazily, so null means nothing was added. sendMessage treats a null list and
            // an empty one alike.
            _recipientList = new Vector();
        }
        try
        {
            _recipientList.addElement( new InternetAddress( address, name ) );
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new AspectException( uee.getMessage() );
        }
    }

    /**
     * Adds the given recipient to the list of message recipients, with an
     * empty name.
     * 
     * @param address
     *            recipient address
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void addRecipient(String address)
    throws AspectException
    {
        addRecipient( address, "" );
    }

    /**
     * Adds the given address to the list of cc recipients. Not checked.
     * 
     * @param address
     *            recipient address
     * @param name
     *            recipient's name
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void addCCRecipient(String address, String name)
    throws AspectException
    {
        if (_ccRecipientList == null)
        {
            // Same lazy creation as the TO list. sendMessage only sets the CC header when this
            // list exists.
            _ccRecipientList = new Vector();
        }
        try
        {
            _ccRecipientList.addElement( new InternetAddress( address, name ) );
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new AspectException( uee.getMessage() );
        }
    }

    /**
     * Adds the given address to the list of cc recipients, with an empty name.
     * 
     * @param address
     *            recipient address
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void addCCRecipient(String address)
    throws AspectException
    {
        addCCRecipient( address, "" );
    }

    /**
     * Adds the given address to the list of bcc recipients. Not checked.
     * 
     * @param address
     *            address of bcc Recipient
     * @param name
     *            name of bcc Recipient
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void addBCCRecipient(String address, String name)
    throws AspectException
    {
        if (_bccRecipientList == null)
        {
            // BCC addresses go to the message's BCC recipients, set in sendMessage like the other
            // two lists.
            _bccRecipientList = new Vector();
        }
        try
        {
            _bccRecipientList.addElement( new InternetAddress( address, name ) );
        }
        catch (UnsupportedEncodingException uee)
        {
            throw new AspectException( uee.getMessage() );
        }
    }

    /**
     * Adds the given recipient to the bcc list of message recipients, with an
     * empty name.
     * 
     * @param address
     *            email of bcc addressee
     * @throws AspectException
     *             when the name can't be encoded
     */
    public void addBCCRecipient(String address)
    throws AspectException
    {
        addBCCRecipient( address, "" );
    }
    
    /** Sets the subject of the message to the given string, with the
        empty string by default.
        @param subject string or null
    */
    public void setSubject(String subject)
    throws AspectException
    {
        // The value replaces the "" set in the constructor, so passing null here sends null
        // through to setSubject.
        _subject = subject;
    }

    /**
     * Sets the message text to the given string, with null by default. Use of
     * null generates an exception when sendMessage() is called.
     */
    public void setMessage(String text)
    throws AspectException
    {
        // sendMessage rejects only null; an empty string is accepted as a body.
        _messageText = text;
    }

    /**
     * Sets the mail host used for sending. If it is not set, sendMessage()
     * raises an exception.
     */
    public void setMailHost(String name)
    throws AspectException
    {
        _mailHost = name;
    }

    /**
     * Adds the given file name to the list of files to be appended. Errors are
     * generated by sendMessage(). It is OK if all addAttachment calls are made
     * before setRecipient, setSender or setMessage.
     */
    public void addAttachment(String fileName)
    throws AspectException
    {
        // Only the name is stored, and the file is not opened here. A missing or unreadable file
        // surfaces only when sendMessage builds and sends the message, as an AspectException.
        // _attachments is created when the field is declared, so no null check is needed.
        _attachments.addElement( fileName );
    }

    /**
     * Sends the constructed mail message with attachments and message.
     * 
     * @throws AspectException
     *             if there is no sender or no recipients, the message text or
     *             mail host is missing, or sending fails.
     */
    public void sendMessage()
    throws AspectException
    {
        // Check parameters
        if (_sender == null)
        {
            throw new AspectException( "No sender listed" );
        }
        // The check passes if any one list has an entry, so a message with only BCC recipients is
        // sent.
        if ( (_recipientList == null || _recipientList.size() == 0)
            && (_ccRecipientList == null || _ccRecipientList.size() == 0)
            && (_bccRecipientList == null || _bccRecipientList.size() == 0))
        {
            throw new AspectException( "No recipients listed" );
        }
        if (_messageText == null)
        {
            throw new AspectException( "Empty message body detected." );
        }

        if (_mailHost == null)
        {
            throw new AspectException( "Missing mailHost detected." );
        }

        try
        {
            // Get system properties
            Properties props = System.getProperties();

            // Setup mail server
            Session mail = Session.getDefaultInstance( props, null );

            // The host is written into the same Properties object that was passed to the session.
            props.put( "mail.smtp.host", _mailHost );

            // Construct the message
            MimeMessage thisMsg = new MimeMessage( mail );

            // Set the recipients of the message
            if (_recipientList != null)
            {
                int recipientCount = _recipientList.size();
                // The stored list is copied into a typed array because setRecipients takes an
                // address array; elements keep the order they were added in.
                InternetAddress[] msgRecipients = new InternetAddress[recipientCount];
                for (int i = 0; i < recipientCount; i++)
                {
                    msgRecipients[i] = (InternetAddress)_recipientList.elementAt( i );
                }
                thisMsg.setRecipients( Message.RecipientType.TO, msgRecipients );
            }

            // cc
            if (_ccRecipientList != null)
            {
                int recipientCount = _ccRecipientList.size();
                InternetAddress[] msgRecipients = new InternetAddress[recipientCount];
                for (int i = 0; i < recipientCount; i++)
                {
                    msgRecipients[i] = (InternetAddress)_ccRecipientList.elementAt( i );
                }
                thisMsg.setRecipients( Message.RecipientType.CC, msgRecipients );
            }

            // bcc
            if (_bccRecipientList != null)
            {
                int recipientCount = _bccRecipientList.size();
                InternetAddress[] msgRecipients = new InternetAddress[recipientCount];
                for (int i = 0; i < recipientCount; i++)
                {
                    msgRecipients[i] = (InternetAddress)_bccRecipientList.elementAt( i );
                }
                thisMsg.setRecipients( Message.RecipientType.BCC, msgRecipients );
            }

            // the from attribute and the subject
            thisMsg.setFrom( _sender );
            // _subject may be null if setSubject(null) was called.
            thisMsg.setSubject( _subject );

            // Message text plus one body part per attachment
            Multipart MimeMP = new MimeMultipart();

            // The body text is always the first part. Attachments follow in the order they were
            // added, even when there are none.
            MimeBodyPart m0 = new MimeBodyPart();
            m0.setText( _messageText );
            MimeMP.addBodyPart( m0 );

            String filename;
            for (int i = 0; i < _attachments.size(); i++)
            {
                filename = (String)_attachments.elementAt( i );

                MimeBodyPart attach = new MimeBodyPart();
                // FileDataSource reads the file only when the content is written out. getName
                // gives the last path component, so recipients see the file name without its
                // directory.
                FileDataSource fds = new FileDataSource( filename );
                attach.setDataHandler( new DataHandler( fds ) );
                attach.setFileName( fds.getName() );
                MimeMP.addBodyPart( attach );
            }

            thisMsg.setContent( MimeMP );

            // Send the message finally
            Transport.send( thisMsg );
        }
        catch (MessagingException me)
        {
            // Only the message text is kept; the MessagingException is not attached as a cause.
            throw new AspectException( "Mail failed: " + me.getMessage() );
        }
        catch (Exception e)
        {
            // The catch-all also covers failures from reading attachment files and runtime
            // exceptions, all reported the same way.
            throw new AspectException( "Mail failed: " + e.getMessage() );
        }
    }

    /**
     * These Vectors hold only InternetAddress objects, which sendMessage casts when copying them
     * into arrays.
     */
    private Vector _recipientList = null;
    private Vector _bccRecipientList = null;
    private Vector _ccRecipientList = null;
    private InternetAddress _sender = null;
    private String _subject = null;
    private String _messageText = null;
    /**
     * Holds file name Strings, in the order they were added.
     */
    private Vector _attachments = new Vector();
    /**
     * Required by sendMessage and used as the value of mail.smtp.host.
     */
    private String _mailHost = null;
}
