/*
 * Checks that CreateCMPAgency can build the Agency database and rebuild it over an existing one,
 * and then reads the resulting rows through JDBC. Also checks that the jobs page lists only the
 * given customer's jobs, or shows the creation error for an unknown login.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * The Agency database that CreateCMPAgency makes on Derby's network server, and the page that
 * lists a customer's jobs from it through the session beans and web.ForEachJobTag.
 */
public class AgencyIT {

    /**
     * Captures what CreateCMPAgency.main prints by swapping System.out for an autoflushing buffer.
     * The finally block restores the real stream even when main throws.
     */
    private static String createAgency() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            CreateCMPAgency.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /**
     * Reads column 1 of the first row only, so it suits single-row queries such as COUNT(*).
     */
    private static int count(Statement s, String sql) throws Exception {
        ResultSet rs = s.executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void createsAndRecreatesTheAgencyDatabase() throws Exception {
        WebApp.waitForDeployment();
        // The second run meets a database that is already filled. The counts below (4 jobs, 4
        // customers, 6 applicants) show that it replaces the data rather than adding duplicates.
        for (int run = 0; run < 2; run++) {
            assertTrue(createAgency().contains("Committed transaction and closed connection"));
        }
        try (Connection c = DriverManager.getConnection("jdbc:cloudscape:rmi:Agency")) {
            Statement s = c.createStatement();
            ResultSet job = s.executeQuery(
                    "SELECT location FROM Job WHERE ref = 'Cigar trimmer' AND customer = 'winston'");
            assertTrue(job.next());
            assertEquals("London", job.getString(1));
            assertEquals(4, count(s, "SELECT COUNT(*) FROM Job"));
            assertEquals(4, count(s, "SELECT COUNT(*) FROM Customer"));
            assertEquals(6, count(s, "SELECT COUNT(*) FROM Applicant"));
            assertEquals(2, count(s, "SELECT COUNT(*) FROM ApplicantSkill WHERE applicant = 'romeo'"));
        }
    }

    @Test
    public void listsTheJobsOfACustomer() throws Exception {
        // Rebuilds the database first, so winston's jobs are in a known state whichever test ran
        // before.
        createAgency();
        String page = WebApp.get("/jobs.jsp?customer=winston");
        assertTrue(page, page.contains("Cigar trimmer: Must like to talk and smoke"));
        assertFalse(page, page.contains("Tree pruner"));

        page = WebApp.get("/jobs.jsp?customer=nobody");
        // An unknown login makes the bean's creation fail; the page shows that message and lists
        // no job paragraphs.
        assertTrue(page, page.contains("No customer with login nobody"));
        assertFalse(page, page.contains("<p>"));
    }
}
