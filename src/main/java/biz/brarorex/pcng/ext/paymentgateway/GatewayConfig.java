package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.server.ServerConfig;
import biz.brarorex.pcng.util.ApplicationException;
import biz.brarorex.pcng.util.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration data for the extension
 */
public final class GatewayConfig {

	private static final Log logger = LogFactory.getLog(GatewayConfig.class);

	@Nullable
	private static GatewayConfig _instance;

	/**
	 * Primary config file.
	 */
	public static final String PRIMARY_CONFIG_FILE = "ext-payment-gateway.properties";

	/**
	 * Additional configuration files, will be merged with primary config. Take care to make certain
	 * options are not duplicated over config files since value resolution is 'nondeterministic' when
	 * duplicates are present (no load order guaranteed).
	 */
	public static final String ADDITIONAL_CONFIG_FILES_REGEX = "^ext-payment-gateway.+\\.properties$";

	public static final String FIELD_USER_ERROR_MESSAGE = "user-error-message";
	public static final String FIELD_NO_ACCESS_MESSAGE = "no-access-message";
	public static final String FIELD_TRANSACTION_COMMENT = "transaction-comment";

	/**
	 * Optional message
	 */
	public static final String CONFIG_PAGE_MESSAGE = "page-message";

	private final Map<String, Long> _modifiedDates = new HashMap<>();

	private String _userErrorMessage = "";
	private String _noAccessMessage = "";
	private String _transactionComment = "";

	private Properties _allProperties = new Properties();

	private GatewayConfig() {
		loadIfRequired(true);
	}

	private void loadIfRequired(boolean force) {

		// Files are loaded into the existing Properties object, so a reload merges over earlier
		// values. A key removed from a file keeps its old value.
		Properties p = getAllProperties();

		File extensionHome = new File(ServerConfig.getInstance().getExtensionHome());
		if (!extensionHome.isDirectory()) {
			// the extension home directory must exist or we thrown an exception
			throw new ApplicationException("Unable to find extension directory: " + extensionHome.getAbsolutePath());
		}

		final File primaryConfFile = new File(extensionHome, PRIMARY_CONFIG_FILE);

		if (!primaryConfFile.isFile()) {
			// the primary config file must exist or we thrown an exception
			throw new ApplicationException("Unable to find the extensions config file: " + primaryConfFile.getAbsolutePath());
		}

		// load the primary config file (and override all other property files)

		// we accept additional config files in the form ext-payment-gateway*.properties
		// this allow the extension to be easily deployed along with one or more providers in the same bundle
		File[] configFiles = extensionHome.listFiles((dir, name) -> {
			return !StringUtils.isBlank(name) && name.matches(ADDITIONAL_CONFIG_FILES_REGEX);
		});
		// The primary file is appended last, so it loads after the additional files and its values
		// override theirs. The regex needs at least one character before ".properties", so the
		// primary file never matches it and is not read twice. If listing returns null,
		// ArrayUtils.add yields an array holding only the primary file.
		configFiles = (File[]) ArrayUtils.add((configFiles), primaryConfFile);

		final List<String> configFileNamesRead = new ArrayList<String>();
		FileInputStream fin = null;
		for (File f : configFiles) {
			String filePath;

			if (!f.isFile()) {
				// every additional config file (found in the above regex) must exist even though we found it mere
				// moments ago
				throw new ApplicationException("Unable to find the extension config file: " + f.getAbsolutePath());
			}

			try {
				filePath = f.getCanonicalPath();
			} catch (Exception e) {
				logger.error("Unable to get file path for extension config file: " + f);
				continue;
			}

			// A file is re-read only when its modification time differs from the recorded one. A
			// path not yet seen counts as 0.
			if (force || getModifiedDate(filePath) != f.lastModified()) {
				if (logger.isDebugEnabled()) {
					logger.debug("Loading extension configuration from file: " + filePath);
				}

				try {
					// The time is recorded before reading. A file that failed to load is therefore
					// not retried until it changes again.
					setModifiedDate(filePath, f.lastModified());
					fin = new FileInputStream(f);
					p.load(fin);
					configFileNamesRead.add(f.getName());
				} catch (IOException e) {
					throw new ApplicationException("Unable to read the extension config file. " + e.getMessage(), e);
				} finally {
					IOUtils.closeQuietly(fin);
				}
			}

		}

		if (configFileNamesRead.size() > 0) {
			logger.info(
				"Read " + configFileNamesRead.size() + " extension config files from " + extensionHome + ": " + configFileNamesRead);
		}

		// assign values to fields (only those that won't cause an exception when not present)
		_userErrorMessage = StringUtils.trimToEmpty(p.getProperty(FIELD_USER_ERROR_MESSAGE));
		_noAccessMessage = StringUtils.trimToEmpty(p.getProperty(FIELD_NO_ACCESS_MESSAGE));
		_transactionComment = StringUtils.trimToEmpty(p.getProperty(FIELD_TRANSACTION_COMMENT));

		_allProperties = p;
	}

	/**
	 * Returns the singleton instance.
	 *
	 * @return the singleton instance of this class
	 */
	public static synchronized GatewayConfig getInstance() {

		// The first load is forced, and any exception reaches the caller. That leaves _instance
		// null, so the next call tries again. Later calls reload only changed files and keep the
		// current settings if that fails.
		if (_instance == null) {
			_instance = new GatewayConfig();
		} else {
			try {
				_instance.loadIfRequired(false);
			} catch (Exception e) {
				logger.error("Problem trying to reload extension config file. Leaving configuration as is.");
			}
		}

		return _instance;
	}

	public Properties getAllProperties() {
		return _allProperties;
	}

	@Nullable
	public String getProperty(String key) {
		return _allProperties.getProperty(key);
	}

	@Nullable
	public String getString(String key) {
		return getProperty(key);
	}

	@CheckForNull
	public Double getDouble(String key) throws NumberFormatException {
		String v = getProperty(key);
		if (StringUtils.isBlank(v)) {
			return null;
		}
		return GatewayUtils.parseDoubleExtended(v);
	}

	@CheckForNull
	public Integer getInteger(String key) throws NumberFormatException {
		String v = getProperty(key);
		if (StringUtils.isBlank(v)) {
			return null;
		}
		// The value is parsed untrimmed, so " 5" throws NumberFormatException, while a blank value
		// returns null.
		return Integer.parseInt(v);

	}

	public Boolean getBoolean(String key) {
		String v = getProperty(key);
		if (v == null) {
			return null;
		}
		v = v.trim().toLowerCase();
		// Only a missing key gives null. After trimming and lower-casing, any value starting with
		// y, t or 1, or exactly "on", is true. Everything else, including "off" and "", is false.
		return (v.startsWith("y") || v.startsWith("t") || v.startsWith("1") || v.equals("on")) ? Boolean.TRUE : Boolean.FALSE;
	}

	public List<String> getStringList(String key) {
		String v = StringUtils.trimToEmpty(getString(key));
		// Splitting "" yields one empty entry, which the blank check drops, so an unset key gives
		// an empty list.
		String[] arr = v.split("\\s*,\\s*");

		List<String> ret = new ArrayList<String>(arr.length);
		for (String string : arr) {
			if (StringUtils.isNotBlank(string)) {
				ret.add(string);
			}
		}
		return ret;
	}

	public List<Double> getDoubleList(String key) {
		final String v = StringUtils.trimToEmpty(getString(key));
		// A semicolon after the first character switches the separator, which lets amounts use a
		// decimal comma. "1,50; 2,50" gives 1.5 and 2.5, while "1,50" alone gives 1.0 and 50.0.
		final String[] arr = v.indexOf(';') > 0 ? v.split("\\s*;\\s*") : v.split("\\s*,\\s*");

		final List<Double> ret = new ArrayList<Double>(arr.length);
		Double d;
		for (final String string : arr) {
			try {
				if (StringUtils.isNotBlank(string)) {
					d = GatewayUtils.parseDoubleExtended(string);
					if (d != null) {
						ret.add(d);
					}
				}
			} catch (Exception e) {
				// An entry that cannot be parsed is logged and skipped, and the rest of the list
				// is kept.
				logger.error("Invalid value '" + string + "' in list: " + key);
			}
		}

		return ret;
	}

	public URL getURL(String key) throws MalformedURLException {
		String v = StringUtils.trimToEmpty(getString(key));
		// A blank value gives null, and a malformed one throws.
		return StringUtils.isBlank(v) ? null : new URL(v);
	}

	private void setModifiedDate(String filePath, long modifiedDate) {
		_modifiedDates.put(filePath, Long.valueOf(modifiedDate));
	}

	public long getModifiedDate(String filePath) {
		Long modDate = _modifiedDates.get(filePath);
		return modDate == null ? 0 : modDate.longValue();
	}

	// --------
	// Some helper methods for retrieving frequently accessed properties
	// --------

	public String getNoAccessMessage() {
		return _noAccessMessage;
	}

	public String getUserErrorMessage() {
		return _userErrorMessage;
	}

	public String getTransactionComment() {
		return _transactionComment;
	}

	public boolean getPageMessageAvailable() {
		return StringUtils.isNotBlank(getString(CONFIG_PAGE_MESSAGE));
	}

	@Nullable
	public String getPageMessage() {
		return getString(CONFIG_PAGE_MESSAGE);
	}

	public String maskIfConfigExistsAndFalse(String id, String configKey) {
		final Boolean b = getBoolean(configKey);
		// Only an explicit false value masks the id. A missing key leaves it shown.
		if (b == null || b) {
			return id;
		} else {
			return "*****";
		}
	}
}
