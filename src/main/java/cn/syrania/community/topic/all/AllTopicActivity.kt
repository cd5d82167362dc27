/*
 * Lets the user pick a topic. onCreate sets up the list, and a tap returns that row's id and name
 * as RESULT_OK and finishes. A coroutine loads all topics and puts a "不选择话题" (no topic) row with
 * id "0" before them.
 */
package cn.syrania.community.topic.all

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import app.community.service.CommunityRepository
import app.community.topic.adapter.AllTopicAdapter
import cn.syrania.community.service.TopicBean
import community.binding.ActivityAllTopicBinding
import kotlinx.coroutines.launch

/**
 * All topics, to pick the one a new post goes into; the first row, id "0", picks none. The pick
 * comes back as the result's "topicId" and "topicName".
 */
class AllTopicActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAllTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("选择话题")
        val adapter = AllTopicAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val topic = adapter.getItem(position)
            setResult(RESULT_OK, Intent().putExtra(KEY_TOPIC_ID, topic.id).putExtra(KEY_TOPIC_NAME, topic.topicName))
            finish()
        }
        lifecycleScope.launch {
            // A thrown exception becomes null, so a network failure and a failed response both end
            // in the toast below.
            val response = try {
                CommunityRepository.getTopics()
            } catch (e: Exception) {
                null
            }
            // Both a null response and isSuccessful false count as failure.
            if (response?.isSuccessful != true) {
                Toast.makeText(this@AllTopicActivity, response?.msg ?: "网络错误", Toast.LENGTH_SHORT).show()
            }
            // The list is set even after a failure, so the id "0" row can always be picked.
            adapter.setList(listOf(TopicBean("0", "不选择话题")) + response?.data.orEmpty())
        }
    }

    companion object {
        const val KEY_TOPIC_ID = "topicId"
        const val KEY_TOPIC_NAME = "topicName"
    }
}
