// Stand-in for Shadowsocks' profile database (not served): profiles kept in memory.
package com.github.shadowsocks.database

object PrivateDatabase {
    val profileDao = ProfileDao()

    class ProfileDao {
        private val profiles = linkedMapOf<Long, Profile>()
        private var lastId = 0L

        @Synchronized
        fun create(profile: Profile): Long {
            // Sets the new id on the given profile too, which a Room insert never does.
            profile.id = ++lastId
            profiles[profile.id] = profile.copy()
            return profile.id
        }

        @Synchronized
        operator fun get(id: Long): Profile? = profiles[id]?.copy()

        @Synchronized
        fun list(): List<Profile> = profiles.values.map { it.copy() }

        @Synchronized
        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        @Synchronized
        fun deleteAll() = profiles.clear()
    }
}
