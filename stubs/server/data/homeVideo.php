[
 {
  "title": "نوێترین ڤیدیۆکان",
  "items": [
   {
    "title": "وانەی یەکەم",
    "youtube": "vid001",
    "id": "101"
   },
   {
    "title": "وانەی دووەم",
    "youtube": "vid002",
    "id": "102"
   },
   {
    "title": "وانەی سێیەم",
    "youtube": "vid003",
    "id": "103"
   }
  ]
 },
 {
  "title": "زۆرترین بینراو",
  "items": [
   {
    "title": "وتاری هەینی",
    "youtube": "vid004",
    "id": "104"
   },
   {
    "title": "ئامۆژگاری",
    "youtube": "vid005",
    "id": "105"
   }
  ]
 }
]
