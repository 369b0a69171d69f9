package agency;

import java.io.Serializable;

// The details of a customer, passed by value.
//
public class CustomerDetails implements Serializable
{
  private String login;

  public CustomerDetails(String login) { this.login = login; }

  public String getLogin() { return login; }
}
