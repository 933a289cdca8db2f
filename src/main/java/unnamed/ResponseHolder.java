/*
 * A mutable slot; response stays null until a campaign response is stored.
 */
package unnamed;

/**
 * The last campaign response fetched.
 */
public final class ResponseHolder {
    public CampaignResponse response;
}
