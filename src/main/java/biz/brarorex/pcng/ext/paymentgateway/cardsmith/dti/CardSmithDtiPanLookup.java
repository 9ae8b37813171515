/*
 * Finds the PAN to send to the payment server for a user, following the configured lookup mode: an
 * external database query, the user's own card number field, or the database first with the card
 * number as fallback. The external query comes from a configured SQL template whose {id},
 * {username} and {fullname} placeholders become bound parameters. It runs on a pooled data source
 * that is built on the first database lookup and reused afterwards. The config must be set before
 * any lookup, and the application context is read only when a database lookup fails and the error
 * is logged.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * <p>CardSmith PAN lookup.</p>
 */
public class CardSmithDtiPanLookup {

    private static final Logger logger = LoggerFactory.getLogger(CardSmithDtiPanLookup.class);

    /**
     * Used only to fetch the application log manager bean, through the synchronized accessors
     * below.
     */
    @Nullable
    private volatile ApplicationContext _ctx;

    @Nullable
    private CardSmithDtiConfig _config;

    /**
     * Built once by createDbConnection using double-checked locking; volatile so other threads see
     * the fully assigned pool reference.
     */
    @Nullable
    private volatile ComboPooledDataSource _dataSource = null;

    /**
     * <p>Gets the CardSmith PAN for the specified user.</p>
     *
     * @param user user
     * @return CardSmith PAN for the specified user
     */
    @CheckForNull
    public String getCardSmithPan(User user) {

        String pan = null;

        CardSmithDtiConfig.PanLookupMode mode;
        try {
            // A ConfigurationException here means no usable mode, so no PAN is returned at all
            // rather than guessing one.
            mode = getConfig().getPanLookupMode();
        } catch (ConfigurationException ce) {
            GatewayUtils.LogHelper.logError(logger, ce.getMessage());
            return null;
        }

        // user database lookup, if configured to
        if (mode == CardSmithDtiConfig.PanLookupMode.EXTERNAL_DATABASE || mode == CardSmithDtiConfig.PanLookupMode.EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO) {
            // A null result covers both "no row found" and any failure inside the lookup, and both
            // lead to the same fallback below.
            pan = lookUpCardSmithPanInDatabase(user);
        }

        // fallback to specific user ID value if no external resolution succeeded and configured to fall back
        if (pan == null
                && (mode == CardSmithDtiConfig.PanLookupMode.INTERNAL_ID_NO || mode == CardSmithDtiConfig.PanLookupMode.INTERNAL_ID_NO_EDITABLE
                        || mode == CardSmithDtiConfig.PanLookupMode.EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO)) {

            // Reached only for the internal modes or the database-then-internal mode; plain
            // EXTERNAL_DATABASE never falls back, so a missing row there yields null with no
            // warning.
            GatewayUtils.LogHelper.logDebug(logger, "Using internal user id number as CardSmith PAN");
            // trimToNull turns a blank or whitespace-only card number into null, so the warning
            // below fires for those too.
            pan = StringUtils.trimToNull(user.getCardNumber());

            // log if unable to determine the PAN
            if (pan == null) {
                GatewayUtils.LogHelper.logWarn(logger, "Unable to determine CardSmith PAN for user %s", user.getUserName());
            }
        }

        return pan;
    }

    /**
     * Looks up and returns the CardSmith PAN (potentially differs from the raw card number) for the specified user from an external database (set up via config
     * entries {@link CardSmithDtiConfig#getExternalDbPanLookupUrl()} and {@link CardSmithDtiConfig#getExternalDbPanLookupSqlTemplate()})
     *
     * @param user user
     * @return CardSmith PAN for the specified user, or null if not found
     */
    @CheckForNull
    private String lookUpCardSmithPanInDatabase(User user) {

        GatewayUtils.LogHelper.logDebug(logger, "Looking up CardSmith PAN for user %s in database.", user.getUserName());

        // The connection goes back to the pool after the statement and result set close; any
        // exception, including the RuntimeException for an unknown placeholder, ends in the catch
        // below and returns null.
        try (
                Connection conn = createDbConnection()
        ) {

            try (

                    PreparedStatement stmt = createLookupSqlStatement(conn, user);

                    ResultSet rs = stmt.executeQuery()
            ) {

                // Only the first column of the first row is used; an empty result falls through to
                // return null.
                if (rs.next()) {

                    String pan = rs.getString(1);

                    // Extra rows are only logged; the rs.next() inside the log call moves the
                    // cursor again just to report whether a third row exists.
                    if (rs.next()) {
                        String nextPan = rs.getString(1);
                        GatewayUtils.LogHelper.logDebug(logger, "CardSmith PAN lookup returned more than one result for user: %s. Match 1: %s, Match 2: %s, More matches? %s. Using first match.", user.getUserName(), pan, nextPan, rs.next());
                    }

                    GatewayUtils.LogHelper.logDebug(logger, "Found CardSmith PAN: %s for user: %s in lookup DB.", pan, user.getUserName());

                    return pan;

                }
            }

        } catch (Exception e) {

            // The exception and log manager come before the format arguments, which fill the two
            // %s markers.
            GatewayUtils.LogHelper.logError(logger, "Error occurred looking up CardSmith PAN in external database for user: %s. %s", e, getApplicationLogManager(), user.getUserName(), e.getMessage());

        }

        return null;
    }
    
    private PreparedStatement createLookupSqlStatement(Connection conn, User user) throws ConfigurationException {

        String sqlTemplate = getConfig().getExternalDbPanLookupSqlTemplate();

        // Matches letters only inside braces, allowing spaces, e.g. "{ username }"; "{user_id}"
        // does not match and stays in the SQL as literal text.
        Matcher m = Pattern.compile("\\{\\s*(\\p{Alpha}+)\\s*\\}").matcher(sqlTemplate);

        GatewayUtils.LogHelper.logDebug(logger, "SQL template: %s",sqlTemplate);

        List<String> params = new ArrayList<>();
        StringBuilder sql = new StringBuilder();

        while (m.find()) {

            // Lowercasing makes placeholder names case-insensitive, so "{UserName}" and
            // "{username}" both map to the user name.
            String key = m.group(1).trim().toLowerCase();

            switch (key) {
            case "id" :
                params.add(user.getCardNumber());
                break;
            case "username":
                params.add(user.getUserName());
                break;
            case "fullname":
                params.add(user.getFullName());
                break;
            default:
                // Thrown as an unchecked exception, so it escapes this method's
                // ConfigurationException signature and is caught by the catch-all in the database
                // lookup.
                throw new RuntimeException("Configuration error - unexpected replacement in SQL: " + key);
            }

            // Each match becomes "?" while its value is appended to params in the same order.
            // Example: "SELECT pan FROM cards WHERE login = {username} AND num = {id}" becomes
            // "... login = ? AND num = ?" with params [userName, cardNumber].
            m.appendReplacement(sql, "?");
        }

        m.appendTail(sql);

        // A template with no placeholders would return the same row for every user, so it is
        // rejected.
        if (params.isEmpty()) {
            throw new ConfigurationException("Configuration error - CardSmith lookup SQL does not contain any parameters/replacements. SQL: " + sqlTemplate);
        }

        GatewayUtils.LogHelper.logDebug(logger, "Parsed SQL: \"%s\", params: %s", sql.toString(), params);

        // prepare resulting statement
        try {
            PreparedStatement stmt = conn.prepareStatement(sql.toString());

            // paranoia check, to avoid surprises with improperly escaped replacement strings
            if (stmt.getParameterMetaData().getParameterCount() != params.size()) {
                throw new ConfigurationException("Problem with replacements in card lookup SQL (cardsmith-dti.pan-lookup.db.sql). Ensure replacements are not quoted.");
            }

            for (int i = 0; i < params.size(); i++) {
                // JDBC parameters are 1-based, hence i + 1.
                stmt.setString(i + 1, params.get(i));
            }
            return stmt;

        } catch (SQLException sqle) {
            // The driver's message is not included, so the cause has to be found from the SQL
            // logged above.
            throw new ConfigurationException("Could not prepare external database PAN lookup SQL (cardsmith-dti.pan-lookup.db.sql). Please check configuration.");
        }
    }

    private Connection createDbConnection() throws ConfigurationException {
        try {
            // The unsynchronized first check keeps later calls lock-free; the second check inside
            // the lock stops two threads from both building a pool.
            if (_dataSource == null) {
                synchronized (this) {
                    if (_dataSource == null) {
                        _dataSource = createDataSource();
                    }
                }
            }

            GatewayUtils.LogHelper.logDebug(logger, "Getting CardSmith external PAN lookup DB connection from: %s", _dataSource.getDriverClass());

            return _dataSource.getConnection();

        } catch (SQLException sqle) {
            throw new ConfigurationException("Unable to create database connection for CardSmith external PAN lookup: " + sqle.getMessage() + ". Please check configuration.");
        }
    }

    private ComboPooledDataSource createDataSource() throws ConfigurationException {
        ComboPooledDataSource dataSource = new ComboPooledDataSource();

        String driverName = getConfig().getExternalDbPanLookupDriver();

        try {
            // Loading the driver class by name can fail, which c3p0 reports as a
            // PropertyVetoException; it is turned into a ConfigurationException naming the config
            // key.
            dataSource.setDriverClass(driverName);
        } catch (PropertyVetoException pve) {
            GatewayUtils.LogHelper.logError(logger, "Error loading CardSmith external database PAN lookup driver: %s, error: %s", pve, null, driverName, pve.getMessage());

            throw new ConfigurationException("Unable to configure database for CardSmith external database PAN lookup: " + driverName + ", error: " + pve.getMessage() + ". Please check configuration (cardsmith-dti.pan-lookup.db.driver)");
        }

        // The URL, user and password are read from config once, when the pool is built, so later
        // config changes do not reach an existing pool.
        dataSource.setJdbcUrl(getConfig().getExternalDbPanLookupUrl());
        dataSource.setUser(getConfig().getExternalDbPanLookupUsername());
        dataSource.setPassword(getConfig().getExternalDbPanLookupPassword());

        dataSource
                .setInitialPoolSize(
                        0);// no initial connection, open it on first use
        dataSource.setMinPoolSize(1);// keep at least 1 connection open
        dataSource.setMaxPoolSize(50);// support up to 50 connections
        dataSource.setMaxIdleTime(300);// 5 minutes idle time before closing one
        dataSource.setCheckoutTimeout(10000);// 10 seconds, result is exception
        dataSource.setAcquireIncrement(1);// only increase by 1 at a time
        dataSource.setAcquireRetryAttempts(2);// attempt connection 2 times
        dataSource.setAcquireRetryDelay(500);// 500 milliseconds

        return dataSource;
    }

    public synchronized ApplicationContext getApplicationContext() {
        return _ctx;
    }

    public synchronized void setApplicationContext(ApplicationContext ctx) {
        _ctx = ctx;
    }

    private ApplicationLogManager getApplicationLogManager() {
        // Looks the bean up by name and type on every call instead of caching it.
        return getApplicationContext().getBean("applicationLogManager", ApplicationLogManager.class);
    }

    private CardSmithDtiConfig getConfig() {
        return _config;
    }

    public void setConfig(CardSmithDtiConfig config) {
        _config = config;
    }
}
