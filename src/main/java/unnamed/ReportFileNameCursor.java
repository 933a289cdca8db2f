/*
 * Cursor wrapper that rewrites the display-name column of report files; every other column passes
 * through unchanged. A display name is cut at the provider's name separator and then given back
 * the extension of the full name. When the system path separator is a backslash, a colon after the
 * last path separator is rejected.
 */
package unnamed;

import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.provider.OpenableColumns;

import com.torvodor.app.database.TorvoDorReportsFileProvider;

public final class ReportFileNameCursor extends CursorWrapper {
  public final TorvoDorReportsFileProvider provider;

  public ReportFileNameCursor(
      TorvoDorReportsFileProvider provider,
      MatrixCursor matrixCursor) {
    super(matrixCursor);
    this.provider = provider;
  }

  @Override
  public final String getString(int columnIndex) {
    String result = super.getString(columnIndex);

    if (OpenableColumns.DISPLAY_NAME.equals(getColumnName(columnIndex))) {

      // Keep the part before the provider's name separator and re-append the extension.
      String[] parts = result.split(TorvoDorReportsFileProvider.NAME_SEPARATOR);
      // Only the text before the first separator match is kept. For example, a name
      // "report<sep>rest.pdf" yields "report" here.
      String nameWithoutDate = parts[0];

      String extension = "";
      char pathSeparator = FilenameSeparators.systemSeparator;
      char oppositePathSeparator = FilenameSeparators.otherSeparator;

      // NTFS ADS forbidden in the output
      int startPathSeparator = 0;
      if (pathSeparator == '\\') {
        int idxSeparator = result.lastIndexOf(pathSeparator);
        int idxOppositeSeparator = result.lastIndexOf(oppositePathSeparator);
        if (idxSeparator == -1) {
          startPathSeparator = (idxOppositeSeparator == -1) ? 0 : idxOppositeSeparator + 1;
        } else {
          startPathSeparator = (idxOppositeSeparator == -1)
              ? idxSeparator + 1 : Math.max(idxSeparator, idxOppositeSeparator) + 1;
        }
        if (result.indexOf(':', startPathSeparator) != -1) {
          throw new IllegalArgumentException("NTFS ADS separator (':') in file name is forbidden.");
        }
      }

      // The extension is taken from the full name, so in the example above it is "pdf", which the
      // cut part no longer contains.
      int extensionSeparator = result.lastIndexOf('.');
      int lastPathSeparator = result.lastIndexOf('/');
      int lastOppositePathSeparator = result.lastIndexOf('\\');
      int lastSeparator = Math.max(lastPathSeparator, lastOppositePathSeparator);

      // The extension separator exists and it is after the last path separator.
      if ((extensionSeparator != -1) && (extensionSeparator > lastSeparator)) {
        extension = result.substring(extensionSeparator + 1);
      }

      result = StringUtils3.join(nameWithoutDate, ".", extension);
    }

    return result;
  }
}
