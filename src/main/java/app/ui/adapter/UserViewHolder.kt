/*
 * Inflates the user row, and each bind sets only the username text from the AppUser.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.AppUser
import app.ui.binding.UserVerticalItemBinding

/** Vertical user row of the search results. */
class UserViewHolder(private val binding: UserVerticalItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        /**
         * attachToParent is false because the RecyclerView adds the view to the list itself.
         */
        fun create(parent: ViewGroup) = UserViewHolder(UserVerticalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(context: Context, user: AppUser) {
        binding.usernameText.text = user.username
    }
}
