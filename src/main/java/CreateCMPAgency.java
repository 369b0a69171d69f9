/*
 * Rebuilds and seeds the Cloudscape "Agency" database in one pass, through either the RMI network
 * driver or the embedded driver. The mode field picks that driver. main connects with create=true
 * and turns off autocommit. It then drops the old views and tables, ignoring failures, and creates
 * the bean tables and the link tables that hold each bean's location and skills. Next it inserts
 * sample rows, builds plain-named views over the quoted tables, and commits. In embedded mode it
 * finally shuts the engine down. Views are dropped before tables and created after them, because
 * each view selects from those tables.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
* This sample program creates and fills the tables
* used by the Enterprise JavaBeans CMP mapping functionality.
*/

public class CreateCMPAgency
{
	/**
	 * Compared with equals, so it is case-sensitive. Any value other than exactly "rmi" selects
	 * the embedded driver and URL, and also makes main shut the engine down at the end.
	 */
	private static String mode = "rmi"; // <local | rmi>
	
	/**
	 * Driver class used in RMI mode; main loads it by name so that DriverManager can resolve the
	 * URL below.
	 */
	private	static	final	String	rmi_driver = "COM.cloudscape.core.RmiJdbcDriver";
	/**
	 * create=true makes Cloudscape create the Agency database if it does not exist yet, so the
	 * first run needs no separate setup step.
	 */
	private	static	final	String	rmi_protocol	= "jdbc:cloudscape:rmi:Agency;create=true";

	/**
	 * Driver class for running Cloudscape inside this JVM; it is used whenever mode is not "rmi".
	 */
	private	static	final	String	embedded_driver = "COM.cloudscape.core.JDBCDriver";
	private	static	final	String	embedded_protocol	= "jdbc:cloudscape:Agency;create=true";
	/**
	 * Takes no arguments. SQL and class-loading errors are printed rather than thrown, so the
	 * program ends normally even when setup fails part way.
	 */
	public static void main( String[] args ) 
	{
		// Both choices test the same mode value, so the driver and the URL always belong to the
		// same access mode.
		String driver_name = mode.equals("rmi") ? rmi_driver : embedded_driver;
		String protocol = mode.equals("rmi") ? rmi_protocol : embedded_protocol;
		
		try
		{
			// Loading the class registers the driver with DriverManager. If the class is not on
			// the classpath, the ClassNotFoundException handler below runs and nothing is
			// connected.
			Class.forName(driver_name);
			System.out.println("Loaded driver: " + driver_name);
			Connection c = DriverManager.getConnection(protocol);
			System.out.println("Connected to: " + protocol);
			// With autocommit off, the inserts below become durable only at the commit near the
			// end. An SQLException before that point skips the commit.
			c.setAutoCommit(false);
			Statement s = c.createStatement();
			// we are over-nice and drop first tables and views
			System.out.println("Dropping existing views (if any)...");
			// Each drop has its own try so that a missing view or table does not stop the
			// remaining drops; on a fresh database every one of them fails and is ignored.
			try
			{
				s.execute("DROP VIEW ApplicantSkill");
			}
			catch(SQLException e) {} // ignore
			try
			{				
				s.execute("DROP VIEW Applicant");
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP VIEW JobSkill");
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP VIEW Job");
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP VIEW Skill");
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP VIEW Customer");
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP VIEW Location");
			}
			catch(SQLException e) {} // ignore
			System.out.println("Dropped views");
			System.out.println("Dropping existing tables (if any)...");
			
			// Tables are dropped only after all views that read them. The CREATE statements
			// declare no foreign keys, so the order among the tables themselves does not matter.
			try
			{
				s.execute("DROP TABLE \"JobBeanTable\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"LocationBeanTable\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"ApplicantBeanTable\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"SkillBeanTable\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"CustomerBeanTable\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"ApplicantBean_location_LocationBean_Table\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"JobBean_location_LocationBean_Table\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"ApplicantBean_skills_SkillBean_Table\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				s.execute("DROP TABLE \"JobBean_skills_SkillBean_Table\"");			
			}
			catch(SQLException e) {} // ignore
			try
			{
				// Matched is unquoted, so its name folds to upper case, while the quoted bean
				// table names keep their mixed case.
				s.execute("DROP TABLE Matched");			
			}
			catch(SQLException e) {} // ignore
			System.out.println("Dropped tables");
			
			
			System.out.println("Creating new tables...");
			// create new tables
			s.execute("CREATE TABLE \"LocationBeanTable\" (\"description\" VARCHAR(255) , \"name\" VARCHAR(255), CONSTRAINT \"pk_LocationBeanTabl\" PRIMARY KEY (\"name\") )");

			s.execute("CREATE TABLE \"SkillBeanTable\" (\"description\" VARCHAR(255) , \"name\" VARCHAR(255), CONSTRAINT \"pk_SkillBeanTabl\" PRIMARY KEY (\"name\") )");

			// login is the key; job rows refer to a customer by this value in their customer
			// column.
			s.execute("CREATE TABLE \"CustomerBeanTable\" (\"address1\" VARCHAR(255) , \"address2\" VARCHAR(255) , \"email\" VARCHAR(255) , \"login\" VARCHAR(255) , \"name\" VARCHAR(255), CONSTRAINT \"pk_CustomerBeanTabl\" PRIMARY KEY (\"login\") )");

			// The key is customer plus ref, so two customers may each have a job with the same
			// ref.
			s.execute("CREATE TABLE \"JobBeanTable\" (\"customer\" VARCHAR(255) , \"description\" VARCHAR(255) , \"ref\" VARCHAR(255), CONSTRAINT \"pk_JobBeanTabl\" PRIMARY KEY (\"customer\" , \"ref\") )");

			// The key is only the job's two columns, so a job has at most one location. The
			// location name is an unconstrained column that is not checked against
			// LocationBeanTable.
			s.execute("CREATE TABLE \"JobBean_location_LocationBean_Table\" (\"_JobBean_customer\" VARCHAR(255) , \"_JobBean_ref\" VARCHAR(255) , \"_LocationBean_name\" VARCHAR(255), CONSTRAINT \"pk_JobBean_location_LocationBean_Tabl\" PRIMARY KEY (\"_JobBean_customer\" , \"_JobBean_ref\") )");

			s.execute("CREATE TABLE \"ApplicantBeanTable\" (\"email\" VARCHAR(255) , \"login\" VARCHAR(255) , \"name\" VARCHAR(255) , \"summary\" VARCHAR(255), CONSTRAINT \"pk_ApplicantBeanTabl\" PRIMARY KEY (\"login\") )");

			// Keyed by applicant login alone, so each applicant links to at most one location.
			s.execute("CREATE TABLE \"ApplicantBean_location_LocationBean_Table\" (\"_ApplicantBean_login\" VARCHAR(255) , \"_LocationBean_name\" VARCHAR(255), CONSTRAINT \"pk_ApplicantBean_location_LocationBean_Tabl\" PRIMARY KEY (\"_ApplicantBean_login\") )");

			// The skill name is part of the key, so a job may list many skills but each skill only
			// once; the applicant skills table below follows the same rule.
			s.execute("CREATE TABLE \"JobBean_skills_SkillBean_Table\" (\"_JobBean_customer\" VARCHAR(255) , \"_JobBean_ref\" VARCHAR(255) , \"_SkillBean_name\" VARCHAR(255), CONSTRAINT \"pk_JobBean_skills_SkillBean_Tabl\" PRIMARY KEY (\"_JobBean_customer\" , \"_JobBean_ref\" , \"_SkillBean_name\") )");

			s.execute("CREATE TABLE \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\" VARCHAR(255) , \"_SkillBean_name\" VARCHAR(255), CONSTRAINT \"pk_ApplicantBean_skills_SkillBean_Tabl\" PRIMARY KEY (\"_ApplicantBean_login\" , \"_SkillBean_name\") )");
			
			// No primary key, and 16-character columns unlike the 255-character bean columns. This
			// program creates the table but inserts no rows into it.
			s.execute("CREATE TABLE Matched (applicant varchar(16), job varchar(16), customer varchar(16), exact boolean)");
			System.out.println("Created tables");

			System.out.println("Inserting table records...");
			// insert some data

			s.execute("INSERT INTO \"LocationBeanTable\"(\"name\", \"description\") VALUES ('London','London UK')");
			s.execute("INSERT INTO \"LocationBeanTable\"(\"name\", \"description\") VALUES ('Washington','Washington DC, USA')");
			s.execute("INSERT INTO \"LocationBeanTable\"(\"name\", \"description\") VALUES ('Verona','Verona, Renaissance Italy')");
			s.execute("INSERT INTO \"LocationBeanTable\"(\"name\", \"description\") VALUES ('Wessex','Wessex, Kingdom of England')");
			// These skill names are the values that the two skills link tables store in their
			// _SkillBean_name column.
			s.execute("INSERT INTO \"SkillBeanTable\"(\"name\", \"description\") VALUES ('Tree Surgeon','Tree Surgeon')");
			s.execute("INSERT INTO \"SkillBeanTable\"(\"name\", \"description\") VALUES ('Cigar Maker','Cigar Maker')");
			s.execute("INSERT INTO \"SkillBeanTable\"(\"name\", \"description\") VALUES ('Bodyguard','Bodyguard')");
			s.execute("INSERT INTO \"SkillBeanTable\"(\"name\", \"description\") VALUES ('Cook','Cook')");
			s.execute("INSERT INTO \"SkillBeanTable\"(\"name\", \"description\") VALUES ('Lawyer','Lawyer')");
			s.execute("INSERT INTO \"SkillBeanTable\"(\"name\", \"description\") VALUES ('Critic','Critic')");

			// Each applicant row is followed by its one location link row, which repeats the login
			// as _ApplicantBean_login.
			s.execute("INSERT INTO \"ApplicantBeanTable\"(\"login\", \"name\", \"email\", \"summary\") VALUES ('juliet','Juliet Capulet', 'juliet@capulet.co' , 'Dutiful daughter')");
			s.execute("INSERT INTO \"ApplicantBean_location_LocationBean_Table\"(\"_ApplicantBean_login\", \"_LocationBean_name\") VALUES ('juliet', 'London' )");
			s.execute("INSERT INTO \"ApplicantBeanTable\"(\"login\", \"name\", \"email\", \"summary\") VALUES ('romeo','Romeo Montague', 'remeo@montague.co' , 'Dutiful son' )");
			s.execute("INSERT INTO \"ApplicantBean_location_LocationBean_Table\"(\"_ApplicantBean_login\", \"_LocationBean_name\") VALUES ('romeo', 'Wessex' )");
			s.execute("INSERT INTO \"ApplicantBeanTable\"(\"login\", \"name\", \"email\", \"summary\") VALUES ('julius','Julius Caesar', 'julias@caesar.co' , 'Roman Emperor' )");
			s.execute("INSERT INTO \"ApplicantBean_location_LocationBean_Table\"(\"_ApplicantBean_login\", \"_LocationBean_name\") VALUES ('julius', 'Washington' )");
			s.execute("INSERT INTO \"ApplicantBeanTable\"(\"login\", \"name\", \"email\", \"summary\") VALUES ('brutus','Marcus Brutus', 'marcus@brutus.co' , 'Roman Senator' )");
			s.execute("INSERT INTO \"ApplicantBean_location_LocationBean_Table\"(\"_ApplicantBean_login\", \"_LocationBean_name\") VALUES ('brutus', 'Verona' )");
			s.execute("INSERT INTO \"ApplicantBeanTable\"(\"login\", \"name\", \"email\", \"summary\") VALUES ('proteus','Proteus', 'proteus@verona.co' , 'Gentleman')");
			s.execute("INSERT INTO \"ApplicantBean_location_LocationBean_Table\"(\"_ApplicantBean_login\", \"_LocationBean_name\") VALUES ('proteus', 'Verona' )");
			s.execute("INSERT INTO \"ApplicantBeanTable\"(\"login\", \"name\", \"email\", \"summary\") VALUES ('valentine','Valentine', 'valentine@verona.co' , 'Gentleman')");
			s.execute("INSERT INTO \"ApplicantBean_location_LocationBean_Table\"(\"_ApplicantBean_login\", \"_LocationBean_name\") VALUES ('valentine', 'Verona' )");			

			// One row per applicant and skill pair. For example, romeo gets two rows, Cook and
			// Bodyguard, and brutus gets Critic and Lawyer. Repeating a pair would break the key.
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('juliet', 'Cook')");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('romeo', 'Cook')");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('romeo', 'Bodyguard')");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('julius', 'Tree Surgeon' )");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('brutus', 'Critic' )");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('brutus', 'Lawyer' )");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('proteus', 'Lawyer' )");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('proteus', 'Critic' )");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('valentine', 'Critic' )");
			s.execute("INSERT INTO \"ApplicantBean_skills_SkillBean_Table\" (\"_ApplicantBean_login\", \"_SkillBean_name\") VALUES ('valentine', 'Cigar Maker' )");
			
			// Customer logins such as george are the values that the job rows below use as their
			// customer.
			s.execute("INSERT INTO \"CustomerBeanTable\"(\"login\", \"name\", \"email\", \"address1\", \"address2\") VALUES ('george','George Washington', 'george@washington.co', 'White House', 'Washington' )");
			s.execute("INSERT INTO \"CustomerBeanTable\"(\"login\", \"name\", \"email\", \"address1\", \"address2\") values\t('winston','Winston S Churchill', 'winston@churchill.co', '10 Downing Street', 'London' )");
			s.execute("INSERT INTO \"CustomerBeanTable\"(\"login\", \"name\", \"email\", \"address1\", \"address2\") values\t('abraham','Abraham Lincoln', 'abe@lincoln.co', 'Springfield', 'Illinois' )");
			s.execute("INSERT INTO \"CustomerBeanTable\"(\"login\", \"name\", \"email\", \"address1\", \"address2\") values\t('alfred','Alfred the Great', 'alf@great.co', 'Wessex', 'England' )");

			// Each job row is followed by its location row carrying the same ref and customer.
			// Columns are named in the INSERT, so their order differs from the table definition
			// without harm.
			s.execute("INSERT INTO \"JobBeanTable\" (\"ref\", \"customer\", \"description\") VALUES ('Tree pruner', 'george', 'Must be honest')");
			s.execute("INSERT INTO \"JobBean_location_LocationBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_LocationBean_name\") VALUES ('Tree pruner', 'george', 'Washington')");
			s.execute("INSERT INTO \"JobBeanTable\" (\"ref\", \"customer\", \"description\") VALUES ('Cigar trimmer', 'winston', 'Must like to talk and smoke')");
			s.execute("INSERT INTO \"JobBean_location_LocationBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_LocationBean_name\") VALUES ('Cigar trimmer', 'winston', 'London')");
			s.execute("INSERT INTO \"JobBeanTable\" (\"ref\", \"customer\", \"description\") VALUES ('Theatre goer', 'abraham', 'Should be intelligent and articulate')");
			s.execute("INSERT INTO \"JobBean_location_LocationBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_LocationBean_name\") VALUES ('Theatre goer', 'abraham', 'Washington')");
			s.execute("INSERT INTO \"JobBeanTable\" (\"ref\", \"customer\", \"description\") VALUES ('Cake maker', 'alfred', 'Should have a good sense of smell')");
			s.execute("INSERT INTO \"JobBean_location_LocationBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_LocationBean_name\") VALUES ('Cake maker', 'alfred', 'Wessex')");

			// Jobs can need several skills. For example, Theatre goer for abraham gets three rows:
			// Bodyguard, Lawyer and Critic.
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\") VALUES ('Tree pruner','george','Tree Surgeon')");
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\")  values ('Cigar trimmer', 'winston', 'Cigar Maker')");
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\") VALUES ('Cigar trimmer', 'winston', 'Critic')");
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\") VALUES ('Theatre goer', 'abraham', 'Bodyguard')");
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\") VALUES ('Theatre goer', 'abraham', 'Lawyer')");
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\") VALUES ('Theatre goer', 'abraham', 'Critic')");
			s.execute("INSERT INTO \"JobBean_skills_SkillBean_Table\" (\"_JobBean_ref\", \"_JobBean_customer\", \"_SkillBean_name\") VALUES ('Cake maker', 'alfred', 'Cook')");

			System.out.println("Inserted records");
			
			// show how to create views for backward compatibility/convenience
			System.out.println("Creating views for backwards compatibility");
			// These views give the quoted bean tables and columns plain unquoted names, so queries
			// can use Location, Skill and the rest without quoting.
			s.execute("CREATE VIEW Location AS SELECT \"name\" AS name, \"description\" AS description FROM \"LocationBeanTable\"");
			s.execute("CREATE VIEW Skill AS SELECT \"name\" AS name, \"description\" AS description FROM \"SkillBeanTable\"");
			// The left outer join keeps an applicant that has no location row, with a null
			// location. Because the link table is keyed by login, each applicant appears at most
			// once.
			s.execute("CREATE VIEW Applicant AS SELECT a.\"login\" AS login, a.\"name\" AS name, a.\"email\" AS email, al.\"_LocationBean_name\" AS location, a.\"summary\" AS summary FROM \"ApplicantBeanTable\" a LEFT OUTER JOIN \"ApplicantBean_location_LocationBean_Table\" al ON a.\"login\" = al.\"_ApplicantBean_login\"");
			s.execute("CREATE VIEW ApplicantSkill AS SELECT \"_ApplicantBean_login\" AS applicant, \"_SkillBean_name\" AS skill FROM \"ApplicantBean_skills_SkillBean_Table\"");
			// The join matches on both ref and customer, because a ref alone can repeat across
			// customers and would pair a job with another customer's location.
			s.execute("CREATE VIEW Job AS SELECT j.\"ref\" AS ref, j.\"customer\" AS customer, j.\"description\" AS description, jl.\"_LocationBean_name\" AS location FROM \"JobBeanTable\" j LEFT OUTER JOIN \"JobBean_location_LocationBean_Table\" jl ON j.\"ref\" = jl.\"_JobBean_ref\" and j.\"customer\" = jl.\"_JobBean_customer\"");
			s.execute("CREATE VIEW JobSkill AS SELECT \"_JobBean_ref\" AS job, \"_JobBean_customer\" AS customer, \"_SkillBean_name\" AS skill FROM \"JobBean_skills_SkillBean_Table\"");			

			// invoices is the constant 0 for every customer, since no table here stores invoices.
			s.execute("CREATE VIEW Customer AS SELECT \"login\" AS login, \"name\" AS name, \"email\" AS email, \"address1\" AS address1, \"address2\" AS address2, 0 as invoices FROM \"CustomerBeanTable\"");
			
			System.out.println("Created views for backwards compatibility");
			
			
			// Commit comes before the statement and connection are closed, so the inserted rows
			// are saved before the session ends.
			c.commit();
			s.close();
			c.close();
			System.out.println("Committed transaction and closed connection");
		}
		catch (SQLException ex)
		{
			// Reached by any failed CREATE, INSERT, commit or connect; only the drop statements
			// have their own handlers.
			System.out.println("SQL Exception thrown: " + ex);		
			ex.printStackTrace();		
		}
		catch(ClassNotFoundException ex)
		{
			System.out.println(ex);		
			ex.printStackTrace();
		}
		
		// Only embedded mode shuts down here; in RMI mode the database engine runs outside this
		// JVM.
		if (!mode.equals("rmi"))
		{
			// shutdown Cloudscape
			try
			{
				// The URL names no database, so it shuts down the whole Cloudscape engine.
				// Cloudscape reports a successful shutdown by throwing an SQLException, which is
				// why the catch branch prints the normal message.
				DriverManager.getConnection("jdbc:cloudscape:;shutdown=true"); 
				System.out.println("Database did not shut down normally");
			}
			catch (SQLException se)
			{
				System.out.println("Database shut down normally");
			}
		}
	}
}
