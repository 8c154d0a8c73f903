package com.jallevio.client;

import androidx.lifecycle.LiveData;

/**
 * Each getter exposes one observable stream; the raw LiveData carries no element type.
 */
public interface LiveDataSource {
  LiveData getLoading();

  LiveData getResult();

  LiveData getError();

  LiveData getProgress();

  LiveData getStatus();
}
