/*
 * Service entry point that starts a download and preloads the result only if that scene and id are
 * not already registered.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.AudioService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(service = AudioService.class)
public class AudioServiceImpl implements AudioService {

  @Override
  public void download(final String scene, final int secondId, String domain, String gender) {
    // A fresh Download and AudioFileManager are made per call, so no listeners are attached. Task
    // events only update the shared registry.
    new Download(new AudioCallback() {
      @Override
      public void onSuccess(String file, String scene, byte[] data, int secondId, String gender) {
        new AudioFileManager().preloadIfNew(data, scene, file, secondId, gender);
      }

      @Override
      public void onFailure(String file, String scene, byte[] data, int secondId, String gender) {
        new AudioFileManager().preloadIfNew(data, scene, file, secondId, gender);
      }
    }).request(domain, scene, secondId, gender);
  }

}
