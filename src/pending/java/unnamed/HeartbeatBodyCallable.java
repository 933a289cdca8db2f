/*
 * call runs one of two jobs, chosen by taskId: id 0 takes every stored heartbeat, clears the
 * store, and returns them as gzip-compressed, Base64-encoded JSON. Any other id stores one
 * heartbeat stamped with the current time and user agent and returns null. Both jobs lock
 * heartbeatStore, so a drain and a store never run at the same time.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Either encodes the stored heartbeats or records a new one, depending on taskId. */
public final class HeartbeatBodyCallable implements Callable {
  public final int taskId;
  public final HeartbeatManager heartbeatStore;

  public HeartbeatBodyCallable(HeartbeatManager store, int value) {
    taskId = value;
    heartbeatStore = store;
  }

  @Override
  public final Object call() throws IOException, JSONException {
    switch (taskId) {
      case 0:
        return readMultiple();
      default:
        return readSingle();
    }
  }

  private String readSingle() {
    synchronized (heartbeatStore) {
      // The store is fetched through the manager's provider while the lock is held.
      HeartbeatStorage storageHandle = (HeartbeatStorage) heartbeatStore.storageProvider.get();

      long now = System.currentTimeMillis();
      UserAgentSource combinedInfo = (UserAgentSource) heartbeatStore.userAgentProvider.get();
      LibraryVersionRegistry registry = combinedInfo.versionRegistry;
      Set extraHeaders;
      // The version set is wrapped while its own lock is held.
      synchronized ((HashSet) registry.versions) {
        extraHeaders = Collections.unmodifiableSet((HashSet) registry.versions);
      }
      String userAgent = combinedInfo.baseUserAgent;
      // A space and the formatted versions are added to the base agent only when at least one
      // version is registered.
      if (!extraHeaders.isEmpty()) {
        Set currentHeaders;
        synchronized ((HashSet) registry.versions) {
          currentHeaders = Collections.unmodifiableSet((HashSet) registry.versions);
        }
        userAgent = userAgent + ' ' + UserAgentSource.formatVersions(currentHeaders);
      }
      storageHandle.storeHeartbeat(now, userAgent);
    }
    return null;
  }

  private String readMultiple() throws IOException, JSONException {
    synchronized (heartbeatStore) {
      HeartbeatStorage handle = (HeartbeatStorage) heartbeatStore.storageProvider.get();
      ArrayList heartbeatsToSend = handle.getAllHeartbeats();
      // The store is cleared right after reading, under the same lock, so no heartbeat is added in
      // between.
      handle.clearHeartbeats();

      JSONArray heartbeatsJson = new JSONArray();

      for (int i = 0; i < heartbeatsToSend.size(); i++) {
        HeartbeatEntry heartbeat = (HeartbeatEntry) heartbeatsToSend.get(i);
        JSONObject singleHeartbeat = new JSONObject();
        singleHeartbeat.put("agent", heartbeat.userAgent);
        // Each entry becomes an object with its agent string and an array of its dates.
        singleHeartbeat.put("dates", new JSONArray(heartbeat.dates));
        heartbeatsJson.put(singleHeartbeat);
      }

      JSONObject root = new JSONObject();
      root.put("heartbeats", heartbeatsJson);
      root.put("version", "2");

      ByteArrayOutputStream out = new ByteArrayOutputStream();

      // The bytes go through gzip, then Base64, into out; try-with-resources closes gzip first,
      // which writes its trailer through the encoder before out is read.
      try (Base64OutputStream base64Stream =
          new Base64OutputStream(out, 11);
          GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64Stream)) {
        gzipOutputStream.write(root.toString().getBytes("UTF-8"));
      }

      // Empty storage still gives a payload, with an empty heartbeats array and version "2".
      return out.toString("UTF-8");
    }
  }
}
