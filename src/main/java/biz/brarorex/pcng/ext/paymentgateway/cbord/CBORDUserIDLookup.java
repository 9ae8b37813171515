package biz.brarorex.pcng.ext.paymentgateway.cbord;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.service.ApplicationLogManager;

import com.papercut.server.lang.service.ApplicationLogLevelEnum;

import java.util.Locale;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.StringUtils;

/**
 * Finds the number that identifies a user to the CBORD server: the user's card number, or their
 * username, as the <code>cbord.user-id-field</code> setting says (card number by default).
 */
public class CBORDUserIDLookup
{
	public static final String CONFIG_USER_ID_FIELD = "cbord.user-id-field";

	public static final String FIELD_CARD_NUMBER = "card-number";
	public static final String FIELD_USERNAME = "username";

	/**
	 * @return null if the lookup is configured, else the configuration problem
	 */
	@CheckForNull
	public String isConfigured() {
		String field = getUserIdField();
		// Only these two field names are accepted, compared after getUserIdField has trimmed and
		// lower-cased the setting.
		if (!field.equals(FIELD_CARD_NUMBER) && !field.equals(FIELD_USERNAME)) {
			return "Configuration problem - " + CONFIG_USER_ID_FIELD + " must be " + FIELD_CARD_NUMBER + " or "
					+ FIELD_USERNAME + ".";
		}
		return null;
	}

	/**
	 * @return the user's CBORD card/id number, or null if the user has none
	 */
	@CheckForNull
	public String getCBORDCardIdNumber(User user, ApplicationLogManager appLogManager) {
		String field = getUserIdField();
		// Any field value other than username falls back to the card number, including one that
		// isConfigured rejects. A blank id counts as missing.
		String id = StringUtils.trimToNull(FIELD_USERNAME.equals(field) ? user.getUserName() : user.getCardNumber());
		if (id == null) {
			appLogManager.logRaw("", ApplicationLogLevelEnum.WARNING, "User " + user.getUserName() + " has no " + field
					+ " to identify them to CBORD.");
		}
		return id;
	}

	/**
	 * An unset or blank setting gives card-number. Lower-casing with Locale.US makes e.g.
	 * "UserName" match whatever the server's default locale is.
	 */
	private static String getUserIdField() {
		String field = StringUtils.trimToNull(GatewayConfig.getInstance().getString(CONFIG_USER_ID_FIELD));
		return field == null ? FIELD_CARD_NUMBER : field.toLowerCase(Locale.US);
	}
}
