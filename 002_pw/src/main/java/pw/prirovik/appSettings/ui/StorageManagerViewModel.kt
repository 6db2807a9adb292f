/*
 * Holds the state for a screen that lists the user's uploads, sorts them, lets the user select
 * several and deletes the selection. Raw items from the repository feed three derived flows: the
 * sorted list, the total size used and the size of the selection. Loading starts in init and runs
 * again on refresh. Deletion changes the local list only after the repository reports success.
 */
package pw.prirovik.appSettings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pw.prirovik.chat.data.ChatRepository
import pw.prirovik.chat.data.ChatRepositoryProvider
import pw.prirovik.chat.data.NetworkUploadItem

class StorageManagerViewModel(private val repository: ChatRepository = ChatRepositoryProvider.instance) : ViewModel() {

    private val _rawUploads = MutableStateFlow<List<NetworkUploadItem>>(emptyList())

    private val _currentSort = MutableStateFlow(SortOption.DATE_DESC)
    val currentSort: StateFlow<SortOption> = _currentSort.asStateFlow()

    /**
     * Re-sorts whenever the raw list or the sort option changes. With Lazily, collection starts at
     * the first subscriber and then keeps running in viewModelScope; until then the value is an
     * empty list.
     */
    val uploads: StateFlow<List<NetworkUploadItem>> = combine(
        _rawUploads,
        _currentSort
    ) { rawList, sortOption ->
        when (sortOption) {
            SortOption.DATE_DESC -> rawList.sortedByDescending { it.date }
            SortOption.DATE_ASC -> rawList.sortedBy { it.date }
            SortOption.SIZE_DESC -> rawList.sortedByDescending { it.size }
            SortOption.SIZE_ASC -> rawList.sortedBy { it.size }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    private val _selectedIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedIds: StateFlow<Set<String>> = _selectedIds.asStateFlow()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isDeleting = MutableStateFlow(false)
    val isDeleting: StateFlow<Boolean> = _isDeleting.asStateFlow()

    private val _diskLimit = MutableStateFlow(0L)
    val diskLimit: StateFlow<Long> = _diskLimit.asStateFlow()

    val totalQuotaUsed: StateFlow<Long> = _rawUploads
        .map { items -> items.sumOf { it.size.toLong() } }
        .stateIn(viewModelScope, SharingStarted.Lazily, 0L)

    /**
     * Selected ids with no matching item add nothing. For example, with {a, x} selected and only a
     * (size 100) present, the result is 100.
     */
    val selectedSize: StateFlow<Long> = _rawUploads.combine(_selectedIds) { items, selected ->
        items.filter { it.id in selected }.sumOf { it.size.toLong() }
    }.stateIn(viewModelScope, SharingStarted.Lazily, 0L)

    init {
        loadUploads()
    }

    private fun loadUploads() {
        viewModelScope.launch {
            _isLoading.value = true
            // A null response keeps the previous list and limit, and isLoading is still cleared.
            val response = repository.getMyUploads()
            if (response != null) {
                _rawUploads.value = response.items
                // disk_limit in KB -> convert to Bytes
                _diskLimit.value = response.diskLimit * 1024L
            }
            _isLoading.value = false
        }
    }

    fun setSortOption(option: SortOption) {
        _currentSort.value = option
    }

    fun toggleSelection(id: String) {
        // Builds a new set so the StateFlow gets an unequal value and emits it.
        val current = _selectedIds.value.toMutableSet()
        if (id in current) current.remove(id) else current.add(id)
        _selectedIds.value = current
    }

    fun deleteSelected(onSuccess: () -> Unit) {
        // Takes a snapshot of the selection at call time, so toggles made while the request runs
        // don't change what it deletes.
        val idsToDelete = _selectedIds.value.toList()
        if (idsToDelete.isEmpty()) return

        viewModelScope.launch {
            _isDeleting.value = true
            val success = repository.deleteUploads(idsToDelete)
            // On failure, the items and the selection stay as they were and onSuccess is not
            // called.
            if (success) {
                _rawUploads.value = _rawUploads.value.filter { it.id !in idsToDelete }
                _selectedIds.value = emptySet()
                onSuccess()
            }
            _isDeleting.value = false
        }
    }

    fun refresh() {
        loadUploads()
    }
}
