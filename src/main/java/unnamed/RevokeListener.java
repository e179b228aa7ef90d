package unnamed;

/** The host's listener told when the user revokes privacy consent (AdConfig3.getRevokeListener, PrivacyPolicyManager). */
public interface RevokeListener {
    void onRevoked();
}
