package biz.brarorex.pcng.ext.paymentgateway;

import java.util.Properties;

/**
 * Interface for a service which provides credit from an external money source
 * such as a student account, parents account or budget provider. This interface
 * is used by ExternalCreditSourcePlugin. The manner in which the 'accountId'
 * parameter is used is left up to the implementation.
 */
public interface ExternalCreditSourceProvider {

	/** The name of the provider/source shown on interface */
	public String getSourceName();
	
	/**
	 * Set the config required by this provider
	 * @param config The configuration parameters
	 */
	public void setConfig(Properties config);

	/**
	 * Debit credit from the source.
	 * 
	 * @param username
	 *            The username of the authenticated user.
	 * @param accountId
	 *            The unique identifier of the account/user in the remote system
	 *            which holds the credit.
	 * @param accountName
	 *            The name of the account/user in the remote system
	 *            which holds the credit.
	 * @param amount
	 *            The amount to remove from the users account.
	 * @param topupComment
	 *            A string to describe the reason for the transaction. 
	 * @return The result of the request.
	 */
	public RequestResponse withdrawCredit(String username, String accountId, String accountName, double amount, String topupComment);

	/**
	 * Determine the amount of credit available
	 */
	public Double availableCredit(String username, String accountId, String accountName);
	
	/**
	 * Used for responses to our requests.
	 */
	public static class RequestResponse {
		/**
		 * Result of a provider request. The setters let both fields be changed after construction.
		 */
		private boolean _success;
		private String _message;

		/**
		 * The message accompanies either outcome. Neither argument is checked.
		 */
		public RequestResponse(boolean success, String message) {
			_success = success;
			_message = message;
		}

		public boolean isSuccess() {
			return _success;
		}

		public void setSuccess(boolean success) {
			_success = success;
		}

		public String getMessage() {
			return _message;
		}

		public void setMessage(String msg) {
			_message = msg;
		}
	}
}
