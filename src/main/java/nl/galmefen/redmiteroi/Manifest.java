package nl.galmefen.redmiteroi;

public final class Manifest {
  /**
   * These names must match the permissions the provider declares. READ_DATA covers queries and
   * WRITE_DATA covers changes.
   */
  public static final class permission {
    /**
     * Permission that grants authorization for reading from the data provider.
     */
    public static final String READ_DATA = "nl.galmefen.provider.permission.READ_DATA";

    /**
     * Permission that grants authorization for writing to the data provider.
     */
    public static final String WRITE_DATA = "nl.galmefen.provider.permission.WRITE_DATA";
  }

  /**
   * The field called permissions holds the group's name, not a list.
   */
  public static final class permission_group {
    /**
     *  Permission group for permissions of the reports data provider.
     */
    public static final String permissions = "nl.galmefen.provider.permissions";
  }
}
