/*
 * ProviderBase extension adding one method that ranks DigestOptions as an int.
 */
package unnamed;

public interface IntRankProvider extends ProviderBase {
    int rank(DigestOptions options);
}
