/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import biz.brarorex.pcng.domain.User;

public class UserManager {

    private final Map<String, User> _usersByName = new LinkedHashMap<>();

    public UserManager(Iterable<User> users) {
        for (User user : users) {
            _usersByName.put(user.getUserName().toLowerCase(), user);
        }
    }

    @Nullable
    public User getUser(String userName) {
        return userName == null ? null : _usersByName.get(userName.toLowerCase());
    }

    @Nullable
    public User getUserById(long id) {
        for (User user : _usersByName.values()) {
            if (user.getId() == id) {
                return user;
            }
        }
        return null;
    }

    /**
     * The host detaches its database session here; the stand-in keeps no session.
     */
    public void clearSession() {
    }
}
