/*
 * Contract for a source that exposes five observable LiveData streams: loading, result, error,
 * progress and status.
 */
package com.jallevio.client;

import androidx.lifecycle.LiveData;

public interface LiveDataSource {
  LiveData getLoading();

  LiveData getResult();

  LiveData<app.brivavio.ProductType> getError();

  LiveData getProgress();

  /**
   * Each status value pairs a String with an Integer.
   */
  LiveData<kotlin.Pair<String, Integer>> getStatus();
}
