package com.jallevio.client.game

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jallevio.client.R as PackageMarker
import app.common.PlayerViewModel
import app.common.Settings
import app.common.findPreferences
import app.common.pickVariant
import app.core2.RequestError
import app.model.AudioItem
import app.model.Image2
import app.model.ListFilters
import app.model.Song2
import app.model.BrivaVio
import app.player.SongController
import app.player.SongFile
import app.player.SongLoader
import app.sync.FetchResult
import app.sync.SingleResource
import app.sync.imageBankRepository
import app.sync.songListRepository
import app.sync.createSearchStore
import app.sync.createBrivaVioStore
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * ViewModel da tela do jogo.
 *
 * Responsável por:
 * - carregar a música a partir do id informado,
 * - selecionar o áudio (instrumental/vocal) com base nas preferências da variante,
 * - carregar a letra,
 * - montar as imagens das “cartas” exibidas durante a partida (do artista, do banco de imagens do gênero
 *   ou, na falta delas, imagens locais).
 *
 * Estado exposto (via LiveData):
 * - [trackLiveData]: Song2 + BrivaVio atualmente selecionados
 * - [uiState]: [SongFile] com variant, áudio, pitch, letra e imagens
 * - [loadingData]: progresso para controle da UI
 */
class GameViewModel(application: Application, songId: Int) : PlayerViewModel(application), SongLoader, SongController {

    /**
     * Used as the request limit for both image searches; progress is set with the literal 100.
     */
    companion object {
        /**
         * Quantidade de itens pedida nas buscas de imagens para as cartas.
         */
        private const val PROGRESS_DONE = 100
    }

    private val cardsState = MutableLiveData<List<String>>()
    private val uiState = MutableLiveData<SongFile?>()
    private val statusState = MutableLiveData<Any>()
    private val loadingState = MutableLiveData<Int>()
    private val errorState = MutableLiveData<Pair<String, Int>>()

    private val cardsData: LiveData<List<String>> = cardsState
    private val uiStateData: LiveData<SongFile?> = uiState
    private val statusData: LiveData<Any> = statusState
    private val loadingData: LiveData<Int> = loadingState
    private val errorData: LiveData<Pair<String, Int>> = errorState

    private val songRepository: SingleResource<Song2> = repository.songListRepository().loadSingleSong(
        songId
    )

    /**
     * A null song maps to a null pair. Otherwise the variant is chosen once per emission by
     * pickVariant.
     */
    private val trackLiveData: LiveData<Pair<Song2, BrivaVio?>?> = songRepository.resource.asLiveData().map { song ->
        song?.let { Pair(it, it.pickVariant()) }
    }

    private var started = false

    /**
     * Acesso a esta instância como “loader”.
     */
    val loaderInterface: SongLoader = this

    /**
     * Acesso a esta instância como “controller”.
     */
    val controllerInterface: SongController = this

    init {
        // Progress starts at 0. It reaches 99 after the lyrics and 100 once the card images are
        // set.
        loadingState.value = 0
    }

    override fun songFile(): LiveData<SongFile?> = uiStateData

    override fun track(): LiveData<Pair<Song2, BrivaVio?>?> = trackLiveData

    override fun loadingProgress(): LiveData<Int> = loadingData

    /**
     * Dispara o carregamento do áudio com base na [BrivaVio] atualmente selecionada.
     * Só age na primeira chamada.
     *
     * Regras:
     * - Se a variante tiver vocais, respeitar preferências (`TrackVersion.VOCAL/INSTRUMENTAL`)
     * - Caso contrário, usar instrumental por padrão
     * - Utilizar um `pitch` efetivo (prefere o configurado em preferências de variant)
     */
    override fun startLoading() {
        // The flag is set before the track is read, so a call made while track() is still null
        // uses up the only start and later calls return without loading anything.
        if (started) return
        started = true

        // Both values are read from one snapshot of track(), and nothing happens if it has not
        // arrived yet.
        val song = track().value?.first ?: return
        val brivaVio = track().value?.second ?: return

        val preferences = brivaVio.findPreferences()
        // The variant's stored pitch takes precedence over the global Settings.pitch.
        val effectivePitch = preferences?.pitch ?: Settings.INSTANCE.pitch

        // Without vocals the stored track preference is ignored and instrumental is always used.
        val audioType = if (brivaVio.hasVocals) {
            // Se houver preferência armazenada, usa ela; senão, usa o modo do app.
            val track = preferences?.track
                ?: if (Settings.INSTANCE.isPracticeMode) VariantPreferences.TrackVersion.VOCAL else VariantPreferences.TrackVersion.INSTRUMENTAL

            when (track) {
                VariantPreferences.TrackVersion.INSTRUMENTAL -> AudioItem.AudioType.INSTRUMENTAL
                VariantPreferences.TrackVersion.VOCAL -> AudioItem.AudioType.VOCAL
            }
        } else {
            AudioItem.AudioType.INSTRUMENTAL
        }

        val variantStore = repository.songListRepository().createBrivaVioStore(
        )

        val adapter = variantStore.loadTrack(
            variantId = brivaVio.variantId,
            songId = song.id,
            pitch = effectivePitch
        )

        // Erros de rede viram mensagens curtas
        viewModelScope.launch {
            // Failure and Idle both end in an error event. A connection error gets its own
            // message; every other case is reported as song not found.
            adapter.networkState.collect { item ->
                when (item) {
                    is FetchResult.Failure<*> -> {
                        val message = when (item.error) {
                            is RequestError.Connection -> {
                                SingaApplication.instance.resources.getString(R.string.error_connection)
                            }

                            else -> {
                                SingaApplication.instance.resources.getString(R.string.toast_game_error_song_not_found)
                            }
                        }
                        errorMessages.postValue(Pair(message, 0))
                    }

                    is FetchResult.Idle<*> -> {
                        val message = SingaApplication.instance.resources.getString(R.string.toast_game_error_song_not_found)
                        errorMessages.value = Pair(message, 0)
                    }

                    else -> Unit
                }
            }
        }

        // Áudio: primeiro item do tipo selecionado, senão o primeiro da lista
        viewModelScope.launch {
            // first() takes only the first emission of the resource, which may be null.
            val audios = adapter.resource.first()
            // If no audio matches audioType, the first audio of any type is used. If the list is
            // null or empty, uiState stays unset, lyrics are never loaded and progress stays at 0.
            val audio = audios?.firstOrNull { it.type == audioType } ?: audios?.firstOrNull()

            if (audio != null) {
                uiState.value = SongFile(
                    variant = brivaVio,
                    audio = audio,
                    pitch = effectivePitch,
                    lyrics = null,
                    imageUrls = null
                )

                // Depois que a faixa está definida, carregar letra.
                loadLyricsFromStream()
            }
        }
    }

    /**
     * Constrói uma lista local (fallback) de “cartas” com imagens definidas no resource drawable.
     */
    private fun buildCardList(): ArrayList<String> {
        val list = ArrayList<String>()
        // This gives six fixed local images, used when no remote images can be obtained.
        list.add(buildResourceUri(R.drawable.bg_game_1))
        list.add(buildResourceUri(R.drawable.bg_game_2))
        list.add(buildResourceUri(R.drawable.bg_game_3))
        list.add(buildResourceUri(R.drawable.bg_game_4))
        list.add(buildResourceUri(R.drawable.bg_game_5))
        list.add(buildResourceUri(R.drawable.bg_game_6))
        return list
    }

    /**
     * Monta uma URI no padrão de resource do Android:
     * `android.resource://<pacote>/<resId>`.
     */
    private fun buildResourceUri(resId: Int): String {
        // The package name is taken from PackageMarker's class, not from the application context.
        val pkg = PackageMarker::class.java.getPackage()?.name
        return Uri.parse("android.resource://$pkg/$resId").toString()
    }

    /**
     * Carrega as imagens das cartas a partir das músicas do primeiro artista;
     * sem artista, sem resultado ou com erro, usa [loadFallbackTrack].
     */
    private fun loadSongStream() {
        val song = track().value?.first ?: return

        // With no artist, card images come from the genre image bank instead of the artist's
        // songs.
        val artistId = song.artists.firstOrNull()?.id ?: return loadFallbackTrack()

        val songStore = repository.createSearchStore()

        val adapter = songStore.fetchArtistImages(
            id = artistId,
            pageSize = PROGRESS_DONE,
            refresh = true,
        )

        viewModelScope.launch {
            // Each Failure or Idle emission starts loadFallbackTrack, and the resource coroutine
            // below can start it too, so the fallback may run more than once; the last write to
            // uiState wins.
            adapter.networkState.collect { item ->
                when (item) {
                    is FetchResult.Failure<*> -> loadFallbackTrack()
                    is FetchResult.Idle<*> -> loadFallbackTrack()
                    else -> Unit
                }
            }
        }

        viewModelScope.launch {
            val songs = listOfNotNull(withTimeoutOrNull(5_000) { adapter.resource.first() })

            if (!songs.isNullOrEmpty()) {
                // Songs without a LARGE image are skipped before take(10), so 100 songs with 7
                // large images give 7 cards, and the list can be empty even when songs is not.
                val images = songs
                    .mapNotNull { ListFilters.filterBySize(it.image, Image2.ImageSize.LARGE)?.url }
                    .take(10)

                // Only images change here. The other fields are copied from the current state, and
                // they become null if uiState was never set.
                val current = uiState.value
                uiState.value = SongFile(
                    variant = current?.variant,
                    audio = current?.audio,
                    pitch = current?.pitch,
                    lyrics = current?.lyrics,
                    imageUrls = images
                )

                loadingState.value = 100
            } else {
                loadFallbackTrack()
            }
        }
    }

    /**
     * Carrega as imagens das cartas do banco de imagens do primeiro gênero;
     * sem banco, sem resultado ou com erro, usa as imagens locais de [buildCardList].
     */
    private fun loadFallbackTrack() {
        val song = track().value?.first ?: return

        val songGenre = song.genres.firstOrNull()

        val imageBankId = songGenre?.imageBankId

        // With no genre, or a genre without an image bank, the six local drawables are used and
        // progress finishes at once.
        if (imageBankId == null) {
            val images = buildCardList()

            val current = uiState.value
            uiState.value = SongFile(
                variant = current?.variant,
                audio = current?.audio,
                pitch = current?.pitch,
                lyrics = current?.lyrics,
                imageUrls = images
            )

            loadingState.value = 100
            return
        }

        val imageBankStore = repository.imageBankRepository()

        val adapter = imageBankStore.getImageBanks(
            id = imageBankId,
            pageSize = PROGRESS_DONE,
            refresh = true,
        )

        viewModelScope.launch {
            adapter.networkState.collect { item ->
                when (item) {
                    is FetchResult.Failure<*>, is FetchResult.Idle<*> -> {
                        val images = buildCardList()

                        val current = uiState.value
                        uiState.value = SongFile(
                            variant = current?.variant,
                            audio = current?.audio,
                            pitch = current?.pitch,
                            lyrics = current?.lyrics,
                            imageUrls = images
                        )

                        loadingState.value = 100
                    }

                    else -> Unit
                }
            }
        }

        viewModelScope.launch {
            val banks = listOfNotNull(withTimeoutOrNull(5_000) { adapter.resource.first() })

            // An empty or null bank result also falls back to the local drawables.
            val images = if (!banks.isNullOrEmpty()) {
                banks
                    .mapNotNull { ListFilters.filterBySize(it.image, Image2.ImageSize.LARGE)?.url }
                    .take(10)
            } else {
                buildCardList()
            }

            val current = uiState.value
            uiState.value = SongFile(
                variant = current?.variant,
                audio = current?.audio,
                pitch = current?.pitch,
                lyrics = current?.lyrics,
                imageUrls = images
            )

            loadingState.value = 100
        }
    }

    /**
     * Carrega a letra correspondente ao variant/song e armazena no [SongFile] do state.
     * Em seguida encadeia o carregamento das imagens/cartas.
     */
    private fun loadLyricsFromStream() {
        // This reads the same track snapshot as startLoading, which sets the audio before calling
        // here.
        val song = track().value?.first ?: return
        val brivaVio = track().value?.second ?: return

        val variantStore = repository.songListRepository().createBrivaVioStore(
        )

        val adapter = variantStore.loadLyrics(
            variantId = brivaVio.variantId,
            songId = song.id
        )

        viewModelScope.launch {
            adapter.networkState.collect { item ->
                when (item) {
                    is FetchResult.Failure<*> -> {
                        val message = when (item.error) {
                            is RequestError.Connection -> {
                                SingaApplication.instance.resources.getString(R.string.error_connection)
                            }

                            else -> {
                                SingaApplication.instance.resources.getString(R.string.toast_game_error_lyrics)
                            }
                        }
                        errorMessages.postValue(Pair(message, 0))
                    }

                    is FetchResult.Idle<*> -> {
                        val message = SingaApplication.instance.resources.getString(R.string.toast_game_error_lyrics)
                        errorMessages.value = Pair(message, 0)
                    }

                    else -> Unit
                }
            }
        }

        viewModelScope.launch {
            val lyrics = adapter.resource.first()

            val current = uiState.value
            // This step always writes images = null, so the card images can only be set after it,
            // by loadSongStream or loadFallbackTrack, which it calls next.
            uiState.value = SongFile(
                variant = current?.variant,
                audio = current?.audio,
                pitch = current?.pitch,
                lyrics = lyrics,
                imageUrls = null
            )

            // Progresso parcial após a letra
            loadingState.value = 99

            // Após carregar a letra, carrega a parte visual (cartas)
            loadSongStream()
        }
    }

    /**
     * A factory is needed so that songId can reach the constructor. The cast assumes modelClass is
     * GameViewModel.
     */
    class Factory(private val application: Application, private val songId: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GameViewModel(application, songId) as T
    }
}
