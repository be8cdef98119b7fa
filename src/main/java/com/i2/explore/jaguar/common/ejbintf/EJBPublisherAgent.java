package com.i2.explore.jaguar.common.ejbintf;

import com.i2.explore.xdapi.XDException;

import javax.jms.ObjectMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 *	Defines the agent class used to publish messages
 *	to the JMS messages topic matching the URL received.
 */

public class EJBPublisherAgent
{
	/**
	 *	Construct the agent with the JMS URL.
	 *	@param url JMS URL of the server to publish to.
	 *	@param j2eeServer J2EE server type.
	 */
	public EJBPublisherAgent(String url,String j2eeServer) throws XDException
	{
		_url = url;
    _j2eeServer = j2eeServer;
		// The returned context is discarded. The call is made so that any XDException it throws
		// aborts construction.
		EJBClientCache.getInitialContext(_url,_j2eeServer);
	}

	/**
	 *	Publish this message to the messages topic.
	 */
	public void publishMessage(XJSMessage xjsMessage) throws XDException
	{
		try
		{
            TopicSession msgSession = EJBClientCache.getTopicSession(_url,_j2eeServer,EJBDefs.XJS_T_CONNECTIONFACTORY);
            Topic topic = EJBClientCache.getJMSTopic(_url,EJBDefs.XJS_MESSAGES,_j2eeServer);
            // A new publisher is created for each message. The session and topic come from
            // EJBClientCache, keyed by URL and server type.
            TopicPublisher sender = msgSession.createPublisher(topic);
            try
            {
                ObjectMessage om = msgSession.createObjectMessage();
                om.setObject(xjsMessage);
                sender.publish(om);
            }
            finally
            {
                sender.close();
            }
		}
		catch (Exception e)
		{
			// Any failure, JMS errors included, is printed and then rethrown as an XDException
			// that keeps the original message.
			e.printStackTrace();
			throw new XDException(e, e.getMessage());
		}
	}
    
    /**
     *  Clean up the cache when the session is done.
     */
    public void cleanUp() throws XDException
    {
        try
        {
            // Only the URL is passed, so the server type plays no part in what is cleared.
            EJBClientCache.cleanUpTopic(_url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new XDException(e, e.getMessage());
        }
    }
    
	private String	_url = null; 
    private String  _j2eeServer=null;
    
}
