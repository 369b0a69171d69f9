/*
 * Sends a single text message to a JMS queue in point-to-point mode. The constructor looks up a
 * connection factory and a queue through JNDI, then builds the connection, session and sender.
 * send reuses that sender for each message, and close releases all three. The command-line entry
 * point sends its first argument to the queue bound at jms/jobQueue and closes the client whenever
 * construction succeeded.
 */
package client;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PTPSender {

    private QueueConnection queueConnection;
    private QueueSession queueSession;
    private QueueSender queueSender;
    private Queue queue;

    private static final String jndiFactory = "QueueConnectionFactory";
    private static String jndiQueue = "jms/jobQueue";

    public PTPSender(String QueueConnectionFactoryName, 
        String QueueName) throws JMSException, NamingException {
        System.out.println(QueueName);
        Context context = new InitialContext();
        QueueConnectionFactory factory = 
                (QueueConnectionFactory) context.lookup(QueueConnectionFactoryName); 
        queueConnection = factory.createQueueConnection();
        // The session is non-transacted with auto acknowledge, so each send takes effect without a
        // commit.
        queueSession = 
            queueConnection.createQueueSession(false, 
            Session.AUTO_ACKNOWLEDGE);
        queue = (Queue) context.lookup(QueueName);
        queueSender = queueSession.createSender(queue);
    }

    public void send(String message) throws JMSException {
        TextMessage textMessage = queueSession.createTextMessage();
        textMessage.setText(message);
        // This property is set on every message, so consumers can filter on it with a message
        // selector.
        textMessage.setBooleanProperty("NewApplicant", true);
        queueSender.send(textMessage);
    }

    public void close() throws JMSException {
        // Resources are closed in reverse order of creation.
        queueSender.close();
        queueSession.close();
        queueConnection.close();
    }

    public static void main(String[] args) {
        PTPSender PTPSenderClient = null;
        try {
            PTPSenderClient =
                new PTPSender(jndiFactory, jndiQueue);
            
            // With no arguments this throws an out-of-bounds exception, which the catch below
            // reports, and the client is still closed.
            PTPSenderClient.send(args[0]);
        } catch (Exception exception) {
            System.err.println("Exception in PTPSender: " + exception);
        } finally {
            // Closed whether or not the send succeeded.
            if (PTPSenderClient != null) {
                try { PTPSenderClient.close(); } catch (JMSException exception) {
                    System.err.println("Exception in PTPSender: " + exception);
                }
            }
        }
    }
}
