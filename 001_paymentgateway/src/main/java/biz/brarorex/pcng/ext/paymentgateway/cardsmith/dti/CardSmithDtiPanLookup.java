package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils.LogHelper;
import biz.brarorex.pcng.service.ApplicationLogManager;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * Resolves a user's CardSmith PAN from an external database, from the user's own card number, or
 * from the database with the card number as fallback, depending on the configured mode.
 */
class CardSmithDtiPanLookup {

  private static final Log logger = LogFactory.getLog(CardSmithDtiPanLookup.class);


  @Nullable
  private volatile ApplicationContext _ctx;
  @Nullable
  private CardSmithDtiConfig _config;
  /**
   * DataSource for external DB lookups.
   * <p>
   * Synchronize before modifying.
   */
  @Nullable
  private volatile ComboPooledDataSource _dataSource = null;


  /**
   * Looks up the CardSmith card number for the card account belonging to the user.
   * The lookup strategy will be determined by configured options.
   *
   * Can return null if the lookup fails.
   */
  @CheckForNull
  public String getCardSmithPan(final User user) {

    String pan = null;

    final CardSmithDtiConfig.PanLookupMode panLookupMode;
    // A configuration error here stops every lookup strategy, not just the database one.
    try {
      panLookupMode = getConfig().getPanLookupMode();
    }
    catch (final ConfigurationException ce) {
      LogHelper.logError(logger, ce.getMessage());
      return null;
    }

    if (panLookupMode == CardSmithDtiConfig.PanLookupMode.EXTERNAL_DATABASE
        || panLookupMode == CardSmithDtiConfig.PanLookupMode.EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO) {
      pan = lookUpCardSmithPanInDatabase(user);
    }

    // Falls back to the internal card number when the database lookup found nothing. In
    // EXTERNAL_DATABASE mode there is no fallback, so null is returned.
    if (pan == null &&
        (panLookupMode == CardSmithDtiConfig.PanLookupMode.INTERNAL_ID_NO
          || panLookupMode == CardSmithDtiConfig.PanLookupMode.INTERNAL_ID_NO_EDITABLE
          || panLookupMode == CardSmithDtiConfig.PanLookupMode.EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO)) {
      LogHelper.logDebug(logger, "Using internal user id number as CardSmith PAN");

      // A blank card number counts as no PAN.
      pan = StringUtils.trimToNull(user.getCardNumber());

      if (pan == null) {
        LogHelper.logWarn(logger, "Unable to determine CardSmith PAN for user %s", user.getUserName());
      }
    }

    return pan;
  }

  /**
   * Looks up the CardSmith card number for the user in the external lookup database.
   * If more than one row matches, the first one is used.
   *
   * Can return null if the lookup fails or finds nothing.
   */
  @CheckForNull
  private String lookUpCardSmithPanInDatabase(final User user) {

    LogHelper.logDebug(logger,
        "Looking up CardSmith PAN for user %s in database.", user.getUserName());

    try {
      // Resources close in reverse order, so the connection goes back to the pool. Configuration
      // and SQL errors from these calls are caught below, logged, and turned into a null result.
      try (Connection conn = createDbConnection();
           PreparedStatement stmt = createLookupSqlStatement(conn, user);
           ResultSet rs = stmt.executeQuery()) {

        if (rs.next()) {
          final String pan = rs.getString(1);
          // This consumes the second row. The third next() in the log arguments only reports
          // whether still more rows exist.
          if (rs.next()) {
            final String nextPan = rs.getString(1);
            LogHelper.logDebug(logger,
                "CardSmith PAN lookup returned more than one result for user: %s. Match 1: %s, Match 2: %s, More matches? %s. Using first match.",
                user.getUserName(), pan, nextPan, rs.next());
          }

          LogHelper.logDebug(logger,
              "Found CardSmith PAN: %s for user: %s in lookup DB.", pan, user.getUserName());

          return pan;
        }

      }
    }
    catch (final Exception e) {
      LogHelper.logError(logger,
          "Error occurred looking up CardSmith PAN in external database for user: %s. %s",
          e, getApplicationLogManager(), user.getUserName(), e.getMessage());
    }

    return null;
  }


  /**
   * Prepare the SQL statement used to lookup the card account number.
   * <p>
   * It is expected that the PreparedStatement is properly closed by the caller.
   * Create the statement in a try-with-resources block.
   *
   * @throws ConfigurationException Thrown if it is not possible to prepare the SQL statement used for lookup due to a configuration problem.
   */
  private PreparedStatement createLookupSqlStatement(final Connection conn, final User user)
      throws ConfigurationException {

    final String sqlTemplate = getConfig().getExternalDbPanLookupSqlTemplate();

    // Replacements have the format: {fieldname}
    final Matcher m = Pattern.compile("\\{\\s*(\\p{Alpha}+)\\s*\\}").matcher(sqlTemplate);
    LogHelper.logDebug(logger, "SQL template: %s", sqlTemplate);
    final List<String> params = new ArrayList<String>();
    StringBuffer sql = new StringBuffer();
    while (m.find()) {
      // Lower-cased so that {UserName}, {USERNAME} and {username} all match the same field.
      final String key = m.group(1).trim().toLowerCase();
      if (key.equals("username")) {
        params.add(user.getUserName());
      }
      else if (key.equals("id")) {
        // the user's card/ID number
        params.add(user.getCardNumber());
      }
      else if (key.equals("fullname")) {
        params.add(user.getFullName());
      }
      else {
        throw new RuntimeException("Configuration error - unexpected replacement in SQL: " + key);
      }
      // Each {field} becomes one JDBC '?', and params grows in the order the fields appear. For
      // example, "SELECT pan FROM cards WHERE login = {UserName}" becomes "SELECT pan FROM cards
      // WHERE login = ?" with params [user name].
      m.appendReplacement(sql, "?");
    }
    m.appendTail(sql);

    // A template without placeholders does not depend on the user, so it would return the same row
    // for every lookup.
    if (params.size() == 0) {
      throw new ConfigurationException("Configuration error - CardSmith lookup SQL does not contain any parameters/replacements. SQL: " + sqlTemplate);
    }

    LogHelper.logDebug(logger, "Parsed SQL: \"%s\", params: %s", sql.toString(), params);

    try {
      final PreparedStatement stmt = conn.prepareStatement(sql.toString());

      // A placeholder written inside quotes, such as '{username}', becomes '?' within a string
      // literal, which the driver does not count as a parameter. The count then falls short of
      // params and the template is rejected here.
      if (stmt.getParameterMetaData().getParameterCount() != params.size()) {
        throw new ConfigurationException("Problem with replacements in card lookup SQL (cardsmith-dti.pan-lookup.db.sql). Ensure replacements are not quoted.");
      }

      for (int i = 0; i < params.size(); i++) {
        stmt.setString(i + 1, params.get(i));
      }

      return stmt;
    }
    catch (SQLException sqle) {
      throw new ConfigurationException("Could not prepare external database PAN lookup SQL (cardsmith-dti.pan-lookup.db.sql). Please check configuration.");
    }
  }

  /**
   * Gets a connection to the external PAN lookup database.
   * <p>
   * The Connection is managed in a connection pool.
   * <p>
   * It is expected that the connection is properly closed by the caller.
   * Return the connection in a try-with-resources block.
   *
   * @throws ConfigurationException Thrown if it is not possible to create the database connection due to a configuration problem.
   */
  private Connection createDbConnection() throws ConfigurationException {

    try {
      // Double-checked locking relies on _dataSource being volatile. The pool is built once on
      // first use and then shared. If createDataSource throws, the field stays null and the next
      // call tries again.
      if (_dataSource == null) {
        synchronized (this) {
          if (_dataSource == null) {
            _dataSource = createDataSource();
          }
        }
      }

      LogHelper.logDebug(logger, "Getting CardSmith external PAN lookup DB connection from: %s", _dataSource.getDriverClass());
      return _dataSource.getConnection();
    }
    catch (SQLException sqle) {
      throw new ConfigurationException("Unable to create database connection for CardSmith external PAN lookup: " + sqle.getMessage() + ". Please check configuration.");
    }
  }

  /**
   * Creates a connection pool (datasource) for connecting to the external PAN lookup database.
   *
   * Throws an exception on configuration error.
   */
  private ComboPooledDataSource createDataSource() throws ConfigurationException {
    final ComboPooledDataSource dataSource = new ComboPooledDataSource();

    final String driverName = getConfig().getExternalDbPanLookupDriver();
    try {
      dataSource.setDriverClass(driverName);
    } catch (PropertyVetoException pve) {
        LogHelper.logError(logger,
            "Error loading CardSmith external database PAN lookup driver: %s, error: %s",
            pve, null, driverName, pve.getMessage());

        throw new ConfigurationException("Unable to configure database for CardSmith external database PAN lookup: " +
            driverName + ", error: " + pve.getMessage() + ". Please check configuration (cardsmith-dti.pan-lookup.db.driver)");
    }

    dataSource.setJdbcUrl(getConfig().getExternalDbPanLookupUrl());
    dataSource.setUser(getConfig().getExternalDbPanLookupUsername());
    dataSource.setPassword(getConfig().getExternalDbPanLookupPassword());
    // The pool starts empty, keeps at least one connection, and grows one at a time up to 50. Idle
    // connections are closed after 300 s. A checkout waits at most 10 s, and acquiring a
    // connection is tried twice, 500 ms apart.
    dataSource.setInitialPoolSize(0);
    dataSource.setMinPoolSize(1);
    dataSource.setMaxPoolSize(50);
    dataSource.setMaxIdleTime(300); // 5 mins
    dataSource.setCheckoutTimeout(10000); // 10 seconds
    dataSource.setAcquireIncrement(1);
    dataSource.setAcquireRetryAttempts(2);
    dataSource.setAcquireRetryDelay(500); // 500ms (*between* attempts)

    return dataSource;
  }


  public synchronized ApplicationContext getApplicationContext() {
    return _ctx;
  }

  public synchronized void setApplicationContext(final ApplicationContext ctx) {
    _ctx = ctx;
  }

  /**
   * Requires setApplicationContext to have been called first, because getBean is invoked on the
   * returned context.
   */
  private ApplicationLogManager getApplicationLogManager() {
    return (ApplicationLogManager) getApplicationContext().getBean("applicationLogManager", ApplicationLogManager.class);
  }

  private CardSmithDtiConfig getConfig() {
    return _config;
  }

  public void setConfig(CardSmithDtiConfig config) {
    _config = config;
  }
}
