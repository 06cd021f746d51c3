// Stand-in for the Vault API: a chat prefix and suffix provider; the console registers none.
package net.milkbowl.vault.chat;

public class Chat {
	public String getName() {
		return "InMemoryChat";
	}
}
