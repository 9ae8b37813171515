/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.domain;

import java.util.List;

public class User {

    private final long _id;
    private final String _userName;
    private final String _fullName;
    private final String _email;
    private final String _cardNumber;
    private final List<Group> _groups;

    public User(long id, String userName, String fullName, String email, String cardNumber, List<Group> groups) {
        _id = id;
        _userName = userName;
        _fullName = fullName;
        _email = email;
        _cardNumber = cardNumber;
        _groups = groups;
    }

    public long getId() {
        return _id;
    }

    public String getUserName() {
        return _userName;
    }

    public String getFullName() {
        return _fullName;
    }

    public String getEmail() {
        return _email;
    }

    public String getCardNumber() {
        return _cardNumber;
    }

    public List<Group> getGroups() {
        return _groups;
    }
}
