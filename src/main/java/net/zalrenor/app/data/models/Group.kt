package net.zalrenor.app.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "group")
data class Group (
    @PrimaryKey(autoGenerate = true)
    val id:Int = 0,
    var name: String = "",
    var des:String = "",
    var activated: Boolean = true
){
    /**
     * The key is presumably used to pass a group id between screens; only the constant is shown
     * here.
     */
    companion object {
        const val GROUP_ID = "GROUP_ID"
    }
}
