package com.i2.explore.jaguar.common.core;

import java.util.Enumeration;
import java.util.Vector;

/** OrderedSetupList
 * A low memory overhead OrderedDictionary for use for lists that are almost
 * or already in sorted order.  Don't use this list if the list changes a lot.
 */
public class OrderedSetupList
	implements OrderedDictionary
	{
  // ---------------------------------------------------------------------------
  // Instantiation
  
  /** Constructs a new OrderedSetupList. */
  public OrderedSetupList()
    { this(DEFAULT_BLOCK_SIZE); }

  /** Constructs a new OrderedSetupList with the specified blockSize */
  public OrderedSetupList(int blockSize)
    {
    // Sizes below MIN_BLOCK_SIZE are raised to it, so a requested size of 4 gives blocks of 10.
    _blockSize = Math.max(blockSize, MIN_BLOCK_SIZE);
    _blockVec = new Vector();
    // One block always exists, even when the list is empty, so _nextElement always has a block to
    // write into.
    KeyValuePair [] firstBlock = new KeyValuePair[getBlockSize()];
    _blockVec.addElement(firstBlock);
    _nextElement = new Address(0, firstBlock, 0);
    _searchHelper = createBlockSearchHelper();
    }

  // ---------------------------------------------------------------------------
  // Public interface

  /** Return an enumeration of the elements. Same as orderedElements(). */
  public SizedEnumeration elements()
    { return orderedElements(); }

  /** Return an object from the table; returns null if there is no object associated with the key */
  public Object get(Orderable key)
    {
    Address addr = getAddress(key);
    if (addr == null)
      return null;
		return getElement(addr)._value;
    }

  /** Returns the range of entries between the given keys [lowKey and highKey], includes the key beginning at the lowKey. */
  public OrderedDictionary getRange(Orderable lowKey, Orderable highKey)
    {
    Address startAddr = greaterThanEqualAddress(lowKey);
    if (startAddr == null)
      return null;
		int blockSize = getBlockSize();
    OrderedSetupList range = new OrderedSetupList(blockSize);
    // The walk stops at the end of the list or at the first key above highKey, so highKey is
    // inclusive.
    while (!startAddr.equals(_nextElement))
			{
      KeyValuePair elem = getElement(startAddr);
      Orderable elemKey = (Orderable)elem._key;
      if (elemKey.compareTo(highKey) > 0)
        break;
      // The pair objects are shared with this list rather than copied.
      range.append(elem);
      increment(startAddr);
			}
    // An empty range yields null, not an empty list.
    if (range.size() == 0)
      return null;
		return range;
    }

  /** Returns true if this Dictionary maps no keys to values */
  public boolean isEmpty()
    { return size() == 0; }

  /** Returns an Enumeration of the keys in this dictionary */
  public SizedEnumeration keys()
    {
    // The size is captured when the enumeration is created, so later changes to the list are not
    // reflected.
    final int oslSize = size();
		return new SizedEnumeration()
			{
      Enumeration keyValueElems = keyValueOrderedElements();
      public boolean hasMoreElements()
        { return keyValueElems.hasMoreElements(); }
      public Object nextElement()
        {
        KeyValuePair keyValue = (KeyValuePair)keyValueElems.nextElement();
        return keyValue._key;
        }
			public int size()
				{ return oslSize; }
      };
    }

  /**
   * Inserts a new element.  Returns a reference to the old value if the key
   * already exists in the list.  Null will be returned if the key wasn't
   * already in the dictionary, or if the value for the key was null.
   */
  public Object put(Orderable key, Object value)
    {
    /* Check the end of the list first; keys arriving in order are simply
     * appended without searching.
     */
    Orderable lastKey = getLastKey();
    // A key above the current last key is appended directly. Only an equal or smaller key pays for
    // a block search.
    if (lastKey != null && key.compareTo(lastKey) <= 0)
			{
      Address prevValue = getAddress(key);
      if (prevValue != null)
        {
        Object old = getElement(prevValue)._value;
        // The existing pair is changed in place. A range from getRange holds the same pair
        // objects, so it sees this change too.
        setElement(prevValue, value);
        return old;
        }
      else
        {
        insert(key, value);
        return null;
        }
			}
		else
			{
      append(key, value);
      return null;
			}
    }
    
  /** Removes the element corresponding to the key. Returns the value of the removed element. */
  public Object remove(Orderable key)
    {
    Address keyAddr = getAddress(key);
    if (keyAddr == null)
      return null;
		// A null return cannot tell a missing key from a key whose value is null.
		Object old = getElement(keyAddr)._value;
    shiftElements(keyAddr, -1);
    return old;
    }
    
  /** Returns the number of elements */
  public int size()
    { return _nextElement._blockIdx * getBlockSize() + _nextElement._elem; }

  /** Returns an enumeration of the elements sorted in order of their keys */
  public SizedEnumeration orderedElements()
    {
    final int oslSize = size();
		return new SizedEnumeration()
			{
      Enumeration keyValueElems = keyValueOrderedElements();
      public boolean hasMoreElements()
        { return keyValueElems.hasMoreElements(); }
      public Object nextElement()
        {
        KeyValuePair keyValue = (KeyValuePair)keyValueElems.nextElement();
        return keyValue._value;
        }
			public int size()
				{ return oslSize; }
      };
    }

  // ---------------------------------------------------------------------------
  // Implementation

  /** Creates the helper that finds the block a key belongs in */
  protected SearchHelper createBlockSearchHelper()
    {
		return new SearchHelper()
			{
			public int find(Object keyObj)
				{
				Orderable key = (Orderable)keyObj;

        if (size() == 0)
          return 0;

        // This is a linear scan over the first key of each block, which relies on keys rising
        // across blocks.
        for (int i = 0; i <= _nextElement._blockIdx; ++i)
					{
          KeyValuePair [] block = getBlock(i);
          Orderable firstInBlock = (Orderable)block[0]._key;
          if (firstInBlock.compareTo(key) > 0)
            {
						// Returns the last block whose first key is at or below the key. A key
						// smaller than every first key maps to block 0.
						return (i == 0) ? 0 : (i - 1);
            }
					}
        return _nextElement._blockIdx;
				}
			};
    }

  /** Returns the KeyValuePair at the addr */
  protected KeyValuePair getElement(Address addr)
    { return addr._block[addr._elem]; }

  /** Sets the element at addr to the key and value */
  protected void setElement(Address addr, Orderable key, Object value)
    {
    KeyValuePair elem = new KeyValuePair(key, value);
    setElement(addr, elem);
    }

  /** Sets the KeyValuePair at the address */
  protected void setElement(Address addr, KeyValuePair elem)
    { addr._block[addr._elem] = elem; }

  /** Sets the value of the element at addr */
  protected void setElement(Address addr, Object value)
    { addr._block[addr._elem]._value = value; }

  /** Returns an ordered enumeration of the key value pairs */
  protected Enumeration keyValueOrderedElements()
    {
		return new Enumeration()
			{
      int currBlockIdx = 0;
      KeyValuePair [] currBlock = getBlock(currBlockIdx);
      int currElem = 0;

      public boolean hasMoreElements()
        {
        if (currBlockIdx < _nextElement._blockIdx)
          return true;
        else if (currBlockIdx == _nextElement._blockIdx
            && currElem < _nextElement._elem)
          return true;
        return false;
        }
      
      public Object nextElement()
        {
        Object o = currBlock[currElem++];
        if (currElem == getBlockSize())
          {
          // At the end of the final block the index stays at the block size, and hasMoreElements
          // then reports false.
          if (hasMoreElements())
            {
            ++currBlockIdx;
            currBlock = getBlock(currBlockIdx);
            currElem = 0;
            }
          }
        return o;
        }
      };
    }
    
  /** Returns the block size */
  protected int getBlockSize()
    { return _blockSize; }

  /** Returns the block associated with the blockIdx */
  protected KeyValuePair [] getBlock(int blockIdx)
    { return (KeyValuePair [])_blockVec.elementAt(blockIdx); }

  /** Returns the address element with the specified key */
  protected Address getAddress(Orderable key)
    {
    if (size() == 0)
      return null;
    int blockIdx = _searchHelper.find(key);
    KeyValuePair [] block = getBlock(blockIdx);
    int elemIdx = findInBlock(block, key);
    if (elemIdx == NOT_FOUND)
      return null;
		return new Address(blockIdx, block, elemIdx);
    }

  /** Finds the address of the first KeyValuePair whose key is greater than
   or equal to the key, or null if there is none. */
  protected Address greaterThanEqualAddress(Orderable key)
    {
    if (size() == 0)
      return null;
    int blockIdx = _searchHelper.find(key);
    KeyValuePair [] block = getBlock(blockIdx);
    int upperLimit = (blockIdx == _nextElement._blockIdx) ?
        _nextElement._elem : getBlockSize();
    for (int currElem = 0; currElem < upperLimit; ++currElem)
			{
      Orderable elemKey = (Orderable)block[currElem]._key;
      if (elemKey.compareTo(key) >= 0)
        return new Address(blockIdx, block, currElem);
			}
    if (blockIdx == _nextElement._blockIdx)
      return null;
		// Keys rise across blocks, so if nothing in the chosen block is large enough, the answer
		// is the first element of the next block.
		return new Address(blockIdx + 1, getBlock(blockIdx + 1), 0);
    }

  /** Returns the last key in the list, or null */
  protected Orderable getLastKey()
    {
    if (size() == 0)
      return null;
    // This relies on _elem never being 0 while the list holds elements.
    KeyValuePair lastElem = _nextElement._block[_nextElement._elem - 1];
    return (Orderable)lastElem._key;
    }

  /** Appends the value to the OSL with the associated key */
  protected void append(Orderable key, Object value)
    {
    KeyValuePair elem = new KeyValuePair(key, value);
    append(elem);
    }

  /** Appends the KeyValuePair to the OSL */
  protected void append(KeyValuePair elem)
    {
    if (_nextElement._elem == getBlockSize())
      appendBlock();
    _nextElement._block[_nextElement._elem++] = elem;
    }

  /** Appends a block to the list.  Updates _nextElement.  Assumes _nextElement current is the last block */
  protected void appendBlock()
    {
    KeyValuePair [] endBlock = new KeyValuePair[getBlockSize()];
    _blockVec.addElement(endBlock);
    _nextElement._block = endBlock;
    ++_nextElement._blockIdx;
    _nextElement._elem = 0;
    }

  /** Inserts an element.  Assumes the key is _not_ in the table and is _not_
   the greatest key in the list */
  protected void insert(Orderable key, Object value)
    {
    Address insertAddr = new Address();
    insertAddr._blockIdx = _searchHelper.find(key);
    insertAddr._block = getBlock(insertAddr._blockIdx);
    insertAddr._elem = findInsertPosition(insertAddr._block, key);
    // A position past the end of the block means the key goes at slot 0 of the next block.
    if (insertAddr._elem == insertAddr._block.length)
      {
      int nextBlock = insertAddr._blockIdx + 1;
			insertAddr = new Address(nextBlock, getBlock(nextBlock), 0);
      }
    // The shift leaves a null slot at insertAddr, and that slot is filled next.
    shiftElements(insertAddr, 1);
    setElement(insertAddr, key, value);
    }

  /** Finds the position at which the key should be inserted */
  protected int findInsertPosition(KeyValuePair [] block, Orderable key)
    {
    int elemIdx = 0;
    for (; elemIdx < block.length; ++elemIdx)
			{
      Orderable elemKey = (Orderable)block[elemIdx]._key;
      if (elemKey.compareTo(key) > 0)
        break;
			}
    return elemIdx;
    }

  /** Returns the index of an element within the block, or NOT_FOUND if not found;
   This relies on the algorithm for selecting blocks */
  protected int findInBlock(KeyValuePair [] block, Orderable key)
    {
    int low = 0;
    int high = block.length - 1;
    while (low <= high)
			{
			int middle = low + (high - low) / 2;
			// Unused slots at the end of the last block are null. They are treated as lying above
			// every key, so the search moves left.
			if (block[middle] == null)
        high = middle - 1;
      else
        {
        int compare = key.compareTo((Orderable)block[middle]._key);
        if (compare == 0)
          return middle;
        else if (compare > 0)
					low = middle + 1;
        else
          high = middle - 1;
        }
			}
    return NOT_FOUND;
    }

  /** Shifts the elements up (1) or down (-1) */
  protected void shiftElements(Address shiftAddr, int shiftDir)
    {
    switch (shiftDir)
			{
			case 1:
				shiftElementsUp(shiftAddr);
				break;
			case -1:
				shiftElementsDown(shiftAddr);
				break;
			default:
				throw new IllegalArgumentException("shiftDir = " + shiftDir);
			}
    }

  /** Shifts all the elements up by one from the specified address.  Assumes
   the address does _not_ already exist.  If the last block is full, appends
   a block.  In either case, _nextElement will always point to an open address */
  protected void shiftElementsUp(Address shiftAddr)
    {
    // A block is added first so that the final element has somewhere to go.
    if (_nextElement._elem == getBlockSize())
      appendBlock();
    // Blocks are shifted from the last one backwards. Each block's last element is carried into
    // slot 0 of the following block, and that slot was nulled by the previous step. The slot to
    // fill is left null at shiftAddr.
    for (int blockIdx = _nextElement._blockIdx; blockIdx > shiftAddr._blockIdx; --blockIdx)
      shiftBlockUp(blockIdx);
    shiftBlockUp(shiftAddr._blockIdx, shiftAddr._elem);
    ++_nextElement._elem;
    }

  /** Shifts the whole block up by one, moving its last element into the next block */
  protected void shiftBlockUp(int blockIdx)
    { shiftBlockUp(blockIdx, 0); }

  /** Shifts the elements in the block up. The lowerLimit represents the index
   of the first element that will be shifted up. */
  protected void shiftBlockUp(int blockIdx, int lowerLimit)
    {
    KeyValuePair [] block = getBlock(blockIdx);
    int upperLimit;
    if (blockIdx == _nextElement._blockIdx)
      upperLimit = _nextElement._elem;
		else
      upperLimit = block.length;
    if (blockIdx != _nextElement._blockIdx)
			{
      KeyValuePair lastElem = block[upperLimit - 1];
      KeyValuePair [] nextBlock = getBlock(blockIdx + 1);
      nextBlock[0] = lastElem;
      --upperLimit;
			}
    for (int destIdx = upperLimit; destIdx > lowerLimit; --destIdx)
			{
      block[destIdx] = block[destIdx - 1];
			}
    // The vacated slot is left null for the caller to fill.
    block[lowerLimit] = null;
    }

  /** Shifts all elements after the specified address down by one, removing
   the element at the address. An emptied last block is removed. */
  protected void shiftElementsDown(Address shiftAddr)
    {
    shiftBlockDown(shiftAddr._blockIdx, shiftAddr._elem, shiftAddr);
    // Blocks are shifted forwards. Each block's element 0 moves into the previous block's last
    // slot, which the previous step has just nulled.
    for (int blockIdx = shiftAddr._blockIdx + 1; blockIdx <= _nextElement._blockIdx; ++blockIdx)
			{
      shiftBlockDown(blockIdx, shiftAddr);
			}
    --_nextElement._elem;
    // An emptied last block is dropped, and _nextElement then points past the end of the full
    // block before it. The first block is kept when the list becomes empty, so _elem is 0 only
    // when size() is 0.
    if (_nextElement._elem == 0 && size() > 0)
			{
      // The list is never left with an empty trailing block.
      _blockVec.removeElementAt(_nextElement._blockIdx);
      --_nextElement._blockIdx;
      _nextElement._block = getBlock(_nextElement._blockIdx);
      _nextElement._elem = _nextElement._block.length;
			}
    }

  /** Shifts the block specified down by one.  The first element of the block will
   be moved to the last element of the previous block. */
  protected void shiftBlockDown(int blockIdx, Address shiftLimit)
    { shiftBlockDown(blockIdx, 0, shiftLimit); }
  
  /** Shifts the elements of the block from lowerLimit on down by one.  When
   lowerLimit is 0 and the block lies after shiftLimit's block, the first
   element is moved to the last element of the previous block. */
  protected void shiftBlockDown(int blockIdx, int lowerLimit, Address shiftLimit)
    {
    KeyValuePair [] block = getBlock(blockIdx);
    int upperLimit;
    if (blockIdx == _nextElement._blockIdx)
      upperLimit = _nextElement._elem - 1;
    else
      upperLimit = block.length - 1;
    // Carrying into the previous block happens only for blocks after the one holding the removed
    // element. That block moves its own elements down within itself.
    if (lowerLimit == 0 && blockIdx > 0 && blockIdx > shiftLimit._blockIdx)
			{
      KeyValuePair [] prevBlock = getBlock(blockIdx - 1);
      Address prevEnd = new Address(blockIdx - 1, prevBlock, prevBlock.length - 1);
			setElement(prevEnd, block[0]);
			}
    for (int elemIdx = lowerLimit; elemIdx < upperLimit; ++elemIdx)
			{
      block[elemIdx] = block[elemIdx + 1];
			}
    block[upperLimit] = null;
    }

  /** Increments the address by one; assumes that the address was valid in the first place */
  protected void increment(Address addr)
    {
    ++addr._elem;
    // At a block's end, the address moves to slot 0 of the next block.
    if (addr._elem == getBlockSize() && addr._blockIdx < _nextElement._blockIdx)
			{
      ++addr._blockIdx;
      addr._block = getBlock(addr._blockIdx);
      addr._elem = 0;
			}
    }

  /** Blocks of data */
  protected Vector _blockVec = null;
  /** Size of each block in the array of blocks */
  protected int _blockSize = 0;
  /** Next free slot to fill */
  protected Address _nextElement = new Address();
	/** Helper to find blocks */
  protected SearchHelper _searchHelper = null;
  /** Constant that represents an element is not found w/in a block */
  protected final static int NOT_FOUND = -1;
  /** Default number of elements per block */
  protected final static int DEFAULT_BLOCK_SIZE = 50;
	/** Minimum block size */
	protected final static int MIN_BLOCK_SIZE = 10;
  }
