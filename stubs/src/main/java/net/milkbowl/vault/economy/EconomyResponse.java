// Stand-in for the Vault API: the outcome of a deposit or withdrawal.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public final double amount;
	public final double balance;
	public final String errorMessage;

	public EconomyResponse(double amount, double balance, String errorMessage) {
		this.amount = amount;
		this.balance = balance;
		this.errorMessage = errorMessage;
	}

	/**
	 * Vault checks a response type here, not a null message.
	 */
	public boolean transactionSuccess() {
		return errorMessage == null;
	}
}
