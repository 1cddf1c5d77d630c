package cn.belralia.moviefans.model.entity

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import org.json.JSONObject

/**
 * 播放日志
 */
data class Playlog(
    @Transient var json: JSONObject
) : Serializable {
    // JSONObject is not Serializable, so it is written as its text.
    private fun writeObject(out: ObjectOutputStream) = out.writeObject(json.toString())

    private fun readObject(input: ObjectInputStream) {
        json = JSONObject(input.readObject() as String)
    }
}
