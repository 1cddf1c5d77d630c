package cn.belralia.moviefans.model.entity

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import org.json.JSONObject

/**
 * Keeps the JSONObject whole and unparsed; callers read values from json by key.
 */
data class Videos (@Transient var json: JSONObject):Serializable {
    // JSONObject is not Serializable, so it is written as its text.
    private fun writeObject(out: ObjectOutputStream) = out.writeObject(json.toString())

    private fun readObject(input: ObjectInputStream) {
        json = JSONObject(input.readObject() as String)
    }
}
