/*
 * Extension on SongService that builds a LanguageService sharing its singa client.
 */
package api

fun SongService.languageService(): LanguageService {
    return LanguageService(singa)
}
