package cn.belralia.moviefans.model.api

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * The server answered with an error code in its {"code", "message", "data"} envelope.
 */
class ApiException(val code: Int, message: String?) : RuntimeException(message)

/**
 * Parses a server answer into T; a non-zero code becomes an ApiException with the server's message.
 */
inline fun <reified T> parseAnswer(json: String): T {
    val answer = JsonParser.parseString(json).asJsonObject
    val code = answer.get("code")?.asInt ?: 0
    if (code != 0) {
        throw ApiException(code, answer.get("message")?.asString)
    }
    return Gson().fromJson(answer, object : TypeToken<T>() {}.type)
}
