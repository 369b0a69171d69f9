/*
 * Runs PTPSender with a text, then reads from jms/jobQueue to check that the text arrived as a
 * message marked as a new applicant.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import client.PTPSender;

/**
 * A new applicant sent to the job queue on TomEE's broker.
 */
public class PTPSenderIT {

    @Test
    public void sendsTheTextAsANewApplicant() throws Exception {
        WebApp.waitForDeployment();
        PTPSender.main(new String[] { "New applicant: Jane" });

        Context context = new InitialContext();
        QueueConnection connection =
                ((QueueConnectionFactory) context.lookup("QueueConnectionFactory")).createQueueConnection();
        try {
            // The connection must be started, or the receiver gets no messages.
            connection.start();
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // The selector admits only messages whose NewApplicant property is true. receive waits
            // at most 10000 ms and gives null on timeout, which assertNotNull reports.
            TextMessage message = (TextMessage) session.createReceiver(
                    (Queue) context.lookup("jms/jobQueue"), "NewApplicant = TRUE").receive(10000);
            assertNotNull(message);
            assertEquals("New applicant: Jane", message.getText());
        } finally {
            // Closing the connection also closes the session and the receiver made from it.
            connection.close();
        }
    }
}
