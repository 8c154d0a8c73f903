/*
 * Extension on SongService that builds an AudioRequests from its singa client.
 */
package api

import com.jallevio.sdk.networking.models.AudioRequests

fun SongService.songModel(): AudioRequests = AudioRequests(singa)
