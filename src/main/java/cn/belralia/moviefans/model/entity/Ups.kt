/*
 * Three string fields held as an immutable, serializable value with generated equality.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Ups(val ups_ts: String, val ups_client_netip: String, val psid: String) : Serializable
